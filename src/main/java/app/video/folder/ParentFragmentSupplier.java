/*
 * A function that returns the fragment it was built with; ContainerFragment passes itself so that
 * it becomes the ViewModel store owner.
 */
package app.video.folder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentSupplier extends Lambda implements Function0 {
    public final Fragment $this_viewModels;

    public ParentFragmentSupplier(Fragment fragment) {
        super(0);
        $this_viewModels = fragment;
    }

    @Override
    public final Fragment invoke() {
        return $this_viewModels;
    }
}
