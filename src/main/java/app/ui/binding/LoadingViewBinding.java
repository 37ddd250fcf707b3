package app.ui.binding;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Binding of the one-view shimmer loading include: the root is the shimmer itself.
 */
public final class LoadingViewBinding {

    public final ShimmerFrameLayout rootView;
    public final ShimmerFrameLayout shimmer;

    public LoadingViewBinding(ShimmerFrameLayout rootView, ShimmerFrameLayout shimmer) {
        this.rootView = rootView;
        this.shimmer = shimmer;
    }
}
