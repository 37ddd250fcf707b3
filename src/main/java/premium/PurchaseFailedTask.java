/*
 * Switches the purchase sheet from its progress state to the failure view, hiding the success view
 * and the progress bar and wiring the failure view's two buttons.
 */
package premium;

import android.view.View;
import android.widget.ProgressBar;

import app.dialogs.BottomSheetClickListener;
import app.dialogs.PurchaseProgressSheet;

import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

/**
 * Shows the purchase sheet's failure view, with its close and contact-support buttons; every
 * response code gets this view.
 */
public final class PurchaseFailedTask implements Runnable {
    public final PremiumAppActivity premiumAppActivity;

    public PurchaseFailedTask(PremiumAppActivity premiumAppActivity) {
        this.premiumAppActivity = premiumAppActivity;
    }

    @Override
    public final void run() {
        // Does nothing once the activity is going away, so the sheet's views are not touched after
        // the screen ends.
        if (premiumAppActivity.isFinishing() || premiumAppActivity.isDestroyed()) {
            return;
        }
        PurchaseProgressSheet sheet = premiumAppActivity.getPurchaseSheet();
        sheet.getViewBindings().secondaryDialog.contentContainer.setVisibility(View.VISIBLE);
        sheet.getViewBindings().exportItem.containerLayout.setVisibility(View.GONE);
        ((ProgressBar) sheet.getViewBindings().progressBar).setVisibility(View.GONE);
        // setOnClickListener replaces any earlier listener, so running this task again does not
        // stack handlers.
        sheet.getViewBindings().secondaryDialog.retryButton.setOnClickListener(new BottomSheetClickListener(sheet, 2));
        sheet.getViewBindings().secondaryDialog.closeButton.setOnClickListener(new BottomSheetClickListener(sheet, 3));
    }
}
