/*
 * Animator update listener that forwards each animated value to the behavior's h through
 * setInterpolation, skipping frames while h is null.
 */
package bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class SheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public SheetAnimatorListener(BottomSheetBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs a float-valued animator, such as one from ValueAnimator.ofFloat; other
        // value types throw ClassCastException.
        final float value = (float) animation.getAnimatedValue();
        if (behavior.h != null) {
            behavior.h.setInterpolation(value);
        }
    }
}
