/*
 * Delayed task that hides the rating dialog's hint view, doing nothing once the dialog is no
 * longer showing.
 */
package rating;

import android.view.View;

public class HideHintTask implements Runnable {
    public final RatingDialog dialog;

    public HideHintTask(RatingDialog ratingDialog) {
        this.dialog = ratingDialog;
    }

    @Override
    public void run() {
        if (dialog.isShowing()) {
            dialog.hintView.setVisibility(View.GONE);
        }
    }
}
