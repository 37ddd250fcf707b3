/*
 * Applies window insets to a sheet view as directed by the behavior's boolean flags. It records
 * the top inset in v and rebuilds the bottom and side padding from the padding captured at setup
 * plus the insets. It updates the left, right and top margins, and stores the tappable bottom
 * inset in l when expansion was requested. It then runs L(false) when bottom padding is tracked or
 * expansion was requested. The insets are returned unchanged so dispatch continues.
 */
package bottomsheet;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import compat.WindowInsetsCompat;
import graphics.Insets;
import utils.ViewUtils;
import utils.ViewUtils.OnApplyWindowInsetsListener;
import utils.ViewUtils.RelativePadding;

public class SheetInsetsListener implements OnApplyWindowInsetsListener {

    public final BottomSheetBehavior behavior;
    public final boolean shouldExpand;

    public SheetInsetsListener(BottomSheetBehavior behavior, boolean shouldExpand) {
        this.behavior = behavior;
        this.shouldExpand = shouldExpand;
    }
    
    @Override
    public WindowInsetsCompat applyWindowInsets(
            View view, WindowInsetsCompat insets, RelativePadding initialPadding) {

        Insets combinedInsets = insets.getInsets(7);
        Insets tappableInsets = insets.getInsets(32);

        // Store the applied top inset value
        behavior.v = combinedInsets.top;

        boolean isRtl = ViewUtils.isLayoutRtl(view);
        // The current padding is the default, so any side whose flag is off keeps the padding it
        // already has.
        int bottomPadding = view.getPaddingBottom();
        int startPadding = view.getPaddingLeft();
        int endPadding = view.getPaddingRight();
        if (behavior.n) {
            behavior.u = insets.getBottomInset();
            // Adding to the initial padding rather than the current one keeps repeated inset
            // dispatches from stacking up.
            bottomPadding = initialPadding.bottom + behavior.u;
        }
        if (behavior.o) {
            // In RTL layouts the left edge is the end, so an initial end of 8 with a 24 px left
            // inset gives a left padding of 32.
            startPadding = (isRtl ? initialPadding.end : initialPadding.start) + combinedInsets.left;
        }
        if (behavior.p) {
            endPadding = (isRtl ? initialPadding.start : initialPadding.end) + combinedInsets.right;
        }

        // The cast requires layout params that carry margins; any other kind throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean paddingChanged;
        if (behavior.r && marginParams.leftMargin != combinedInsets.left) {
            marginParams.leftMargin = combinedInsets.left;
            paddingChanged = true;
        } else {
            paddingChanged = false;
        }
        if (behavior.s && marginParams.rightMargin != combinedInsets.right) {
            marginParams.rightMargin = combinedInsets.right;
            paddingChanged = true;
        }
        if (behavior.t && marginParams.topMargin != combinedInsets.top) {
            marginParams.topMargin = combinedInsets.top;
            paddingChanged = true;
        }
        // Layout params are reassigned only when a margin actually changed, which avoids a
        // relayout on every dispatch.
        if (paddingChanged) {
            view.setLayoutParams(marginParams);
        }
        view.setPadding(startPadding, view.getPaddingTop(), endPadding, bottomPadding);

        if (shouldExpand) {
            behavior.l = tappableInsets.bottom;
        }
        if (behavior.n || shouldExpand) {
            behavior.L(false);
        }
        return insets;
    }
}
