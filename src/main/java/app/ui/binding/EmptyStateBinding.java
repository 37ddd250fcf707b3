/*
 * Holds the root, list, empty-state container and animation of one of several layouts that share
 * this shape; the TextView passed to either constructor is dropped. The first constructor fixes
 * variant at 2, and the second stores the caller's value.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class EmptyStateBinding {

    // Which of the layouts sharing this binding shape it was created for.
    public final int variant;
    public final ConstraintLayout rootView;
    public final LinearLayout emptyContainer;
    public final LottieAnimationView emptyAnimation;
    public final RecyclerView listView;

    public EmptyStateBinding(ConstraintLayout root, LinearLayout linearLayout,
                              LottieAnimationView lottieAnimationView, TextView textView,
                              RecyclerView recyclerView) {
        this.variant = 2;
        this.rootView = root;
        this.emptyContainer = linearLayout;
        this.emptyAnimation = lottieAnimationView;
        this.listView = recyclerView;
    }

    public ConstraintLayout getRootView() {
        // Every case returns rootView, so the result does not depend on variant.
        switch (variant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Parameter order differs from the first constructor: the RecyclerView comes second here but
     * last there, and only this constructor takes a variant.
     */
    public EmptyStateBinding(ConstraintLayout root, RecyclerView recyclerView, LinearLayout linearLayout,
                              LottieAnimationView lottieAnimationView, TextView textView, int variant) {
        this.variant = variant;
        // Every layout variant binds the same views.
        if (variant != 1) {
            this.rootView = root;
            this.listView = recyclerView;
            this.emptyContainer = linearLayout;
            this.emptyAnimation = lottieAnimationView;
            return;
        }
        this.rootView = root;
        this.listView = recyclerView;
        this.emptyContainer = linearLayout;
        this.emptyAnimation = lottieAnimationView;
    }
}
