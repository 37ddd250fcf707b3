package ads;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of a placeholder include (the shimmer boxes shown until a video's details are known).
 * No ad code is involved.
 */
public final class NativeAdSlot {

    public final ConstraintLayout root;

    public NativeAdSlot(ConstraintLayout root) {
        this.root = root;
    }

    public static NativeAdSlot bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new NativeAdSlot((ConstraintLayout) rootView);
    }
}
