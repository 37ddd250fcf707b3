package app.quality;

import androidx.fragment.app.Fragment;

/**
 * Supplies the fragment itself as the view model owner.
 */
public final class FragmentOwnerProvider extends ed.h_2 implements dd.a_2 {
    public final Fragment fragment;

    @Override
    public Object e() {
        return fragment;
    }

    public FragmentOwnerProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
