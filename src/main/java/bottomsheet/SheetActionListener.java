/*
 * Accessibility command that, each time it is performed, passes the state fixed at construction to
 * the behavior's E method and always reports the action as handled.
 */
package bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.accessibility.AccessibilityViewCommand;

public class SheetActionListener implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    public final int state;

    public SheetActionListener(BottomSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public boolean performAction(View child, AccessibilityViewCommand.CommandArguments arguments) {
        behavior.E(state);

        return true;
    }
}
