/*
 * Wraps a deferred action that needs one int in a Runnable. Each constructor fixes a kind code
 * alongside a target object. run() switches on that code, casts the target back and performs the
 * matching action with the int. The branches are independent, and an unknown code does nothing.
 */
package app.dispatch;

import android.widget.ProgressBar;

import app.dialogs.BottomSheetClickListener;
import app.dialogs.PurchaseProgressSheet;
import app.ui.binding.PurchaseFailedBinding;
import app.ui.binding.PurchaseSuccessBinding;

import app.dispatch.g_2;

import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import java.util.Objects;

import n5.r_2;

public final class TaskRunnable implements Runnable {
    public final Object target;
    /**
     * Not read by kind 2.
     */
    public final int argument;
    /**
     * Set only by the constructors to 0, 1 or 2, matching the cases in run().
     */
    public final int kind;

    public TaskRunnable(g_2.e_2 target, int argument) {
        this.kind = 0;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunnable(w3.c_2.a_2 target, int argument) {
        this.kind = 1;
        this.target = target;
        this.argument = argument;
    }

    public TaskRunnable(PremiumAppActivity target, int argument) {
        this.kind = 2;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                g_2.e_2 callback = (g_2.e_2) target;
                callback.d(argument);
                break;
            }
            case 1: {
                w3.c_2.a_2 focusListener = (w3.c_2.a_2) target;
                int focusChange = argument;
                // The calls go to the target's outer object, and requireNonNull throws
                // NullPointerException if it is missing.
                w3.c_2 focusManager = focusListener.this$0;
                Objects.requireNonNull(focusManager);
                switch (focusChange) {
                    // Codes -2 and -3 share one path. -2 always calls b(0) and ends in state 2. -3
                    // ends in state 3 unless d is set with o equal to 1, in which case it also
                    // calls b(0) and ends in state 2.
                    case -3:
                    case -2: {
                        int focusState = 3;
                        if (focusChange == -2) {
                            focusManager.b(0);
                            focusState = 2;
                        } else {
                            y3.d_2 audioAttributes = focusManager.d;
                            if (audioAttributes != null && audioAttributes.o == 1) {
                                focusManager.b(0);
                                focusState = 2;
                            }
                        }
                        focusManager.d(focusState);
                        break;
                    }
                    case -1:
                        // For -1, b(-1) runs before a().
                        focusManager.b(-1);
                        focusManager.a();
                        break;
                    case 1:
                        // For 1, the state is set with d(1) before b(1) runs.
                        focusManager.d(1);
                        focusManager.b(1);
                        break;
                    default:
                        // Any other code is logged with its value and otherwise ignored.
                        r_2.f("AudioFocusManager", "Unknown focus change type: " + focusChange);
                        break;
                }
                break;
            }
            case 2: {
                PremiumAppActivity premiumAppActivity = (PremiumAppActivity) target;
                // Nothing is touched once the activity is finishing or destroyed.
                if (premiumAppActivity.isFinishing() || premiumAppActivity.isDestroyed()) {
                    return;
                }
                // The failed layout is shown (0) and the success layout and progress bar are set
                // to gone (8). The failed layout's two buttons get click listeners created with
                // codes 2 and 3.
                PurchaseProgressSheet sheet = premiumAppActivity.getPurchaseProgressSheet();
                ((PurchaseFailedBinding) sheet.getViewBindings().failedLayout).containerLayout.setVisibility(0);
                ((PurchaseSuccessBinding) sheet.getViewBindings().successLayout).containerLayout.setVisibility(8);
                ((ProgressBar) sheet.getViewBindings().progressBar).setVisibility(8);
                ((PurchaseFailedBinding) sheet.getViewBindings().failedLayout).primaryButton.setOnClickListener(new BottomSheetClickListener(sheet, 2));
                ((PurchaseFailedBinding) sheet.getViewBindings().failedLayout).secondaryButton.setOnClickListener(new BottomSheetClickListener(sheet, 3));
                break;
            }
            default:
                break;
        }
    }
}
