/*
 * Supplier that returns the fragment given at construction, so a lazy owner built on it resolves
 * to that same fragment.
 */
package app.video.folder;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ParentFragmentGetter extends Lambda implements Function0 {
    public final Fragment parent;

    @Override
    public Object invoke() {
        return parent;
    }

    public ParentFragmentGetter(Fragment parent) {
        super(0);
        this.parent = parent;
    }
}
