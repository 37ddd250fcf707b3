package app.output.fragment;

import androidx.fragment.app.Fragment;

/**
 * Returns the same fragment on every call. It serves as the ViewModel owner.
 */
public final class FragmentOwnerSupplier extends ed.h_2 implements dd.a_2 {
    public final Fragment fragment;

    public FragmentOwnerSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object e() {
        return fragment;
    }
}
