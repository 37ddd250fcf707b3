package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The lookup the hand-written view bindings use: the first view with the id among the root's
 * children, or null when there is none.
 */
public final class ViewLookup {

    private ViewLookup() {
    }

    public static View findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
