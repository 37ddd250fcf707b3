/*
 * Routes a click on one of the premium screen's buttons to the matching PremiumAppActivity action,
 * picked by the int fixed at construction. Each branch takes the stored activity, checks that it
 * is not null, makes one call and returns. The clicked view argument is never read, so one
 * instance behaves the same whichever view it is attached to.
 */
package premium;

import android.view.View;

import app.dialogs.HowToCancelDialog;
import app.media.InfoDialog;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves several buttons. type picks the action: 0 closes the screen, 1 opens
 * the store's subscriptions, 2 shows HowToCancelDialog and 3 shows InfoDialog.
 */
public final class PremiumClickListener implements View.OnClickListener {

    /**
     * Fixed per instance, so each button role needs its own listener object.
     */
    public final int type;

    public final PremiumAppActivity activity;

    public PremiumClickListener(PremiumAppActivity premiumAppActivity, int type) {
        this.type = type;
        this.activity = premiumAppActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                premiumAppActivity.closeScreen();
                return;
            }
            case 1: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                // Goes through the activity's navigator field instead of calling the activity
                // directly.
                premiumAppActivity.activityNavigator.openSubscriptions();
                return;
            }
            case 2: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                // A new dialog object is created on every click; nothing here keeps or reuses an
                // earlier one.
                new HowToCancelDialog(premiumAppActivity).showDialog();
                return;
            }
            case 3: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                new InfoDialog(premiumAppActivity).showFreemiumDescription();
                return;
            }
            // Any type outside 0 to 3 lands here and runs the activity's main action.
            default: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                premiumAppActivity.onMainActionClicked();
                return;
            }
        }
    }
}
