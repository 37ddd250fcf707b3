/*
 * Turns the premium activity's purchase sheet from its progress state into a success message
 * naming the bought plan, but only while the activity is still alive. In every case it then calls
 * the activity's onPurchaseSuccess. The activity supplies the sheet, and the SKU fixed at
 * construction picks the plan name.
 */
package premium;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dialogs.BottomSheetClickListener;
import app.dialogs.PurchaseProgressSheet;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import java.util.Objects;

/** Shows the purchase sheet's success view for the bought plan, then tells the premium screen. */
public final class PurchaseSucceededTask implements Runnable {
    public final PremiumAppActivity premiumAppActivity;
    public final String sku;

    public PurchaseSucceededTask(PremiumAppActivity premiumAppActivity, String sku) {
        this.premiumAppActivity = premiumAppActivity;
        this.sku = sku;
    }

    @Override
    public final void run() {
        // Sheet updates are skipped once the activity is going away, but onPurchaseSuccess below
        // still runs.
        if (!premiumAppActivity.isFinishing() && !premiumAppActivity.isDestroyed()) {
            // The sheet must exist while the activity is alive: a null sheet throws
            // NullPointerException here, so onPurchaseSuccess is not reached.
            PurchaseProgressSheet sheet = premiumAppActivity.getPurchaseSheet();
            Objects.requireNonNull(sheet);
            // Shows the result item and hides both the secondary content and the progress bar, so
            // the sheet no longer shows work in progress.
            sheet.getViewBindings().exportItem.containerLayout.setVisibility(View.VISIBLE);
            sheet.getViewBindings().secondaryDialog.contentContainer.setVisibility(View.GONE);
            ((ProgressBar) sheet.getViewBindings().progressBar).setVisibility(View.GONE);
            TextView textView = sheet.getViewBindings().exportItem.titleText;
            // A switch on a String calls sku.hashCode, so a null sku throws NullPointerException
            // before any case is tried.
            String planName;
            // Any other SKU is formatted with no plan name.
            switch (sku) {
                case "com.video_compressor_converter_subs_yearly":
                    planName = "Yearly Premium Plan";
                    break;
                case "com.video_compressor_converter_subs_half_yearly":
                    planName = "Half Yearly Premium Plan";
                    break;
                case "com.video_compressor_converter_subs_monthly":
                    planName = "Monthly Premium Plan";
                    break;
                case "com.video_compressor_converter_lifetime":
                    planName = "Life Time Premium Plan";
                    break;
                default:
                    planName = "";
                    break;
            }
            // The plan name fills the message's format argument. For example, the monthly SKU
            // yields the message with "Monthly Premium Plan", while an unknown SKU yields it with
            // an empty name.
            textView.setText(sheet.getString(R.string.purchase_success_msg, planName));
            sheet.getViewBindings().exportItem.subtitleText.setOnClickListener(new BottomSheetClickListener(sheet, 4));
        }
        premiumAppActivity.onPurchaseSuccess();
    }
}
