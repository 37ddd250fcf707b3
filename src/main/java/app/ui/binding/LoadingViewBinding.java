package app.ui.binding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of the one-view shimmer loading include: the root is the shimmer itself, so callers pass
 * the same view twice and only shimmer is kept.
 */
public final class LoadingViewBinding {

    public final ShimmerFrameLayout shimmer;

    public LoadingViewBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }
}
