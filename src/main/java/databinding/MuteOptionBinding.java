package databinding;

import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.DialogViewBinding;
import app.ui.binding.ExportItemBinding;

/**
 * Binding of purchase_progress_layout (the name the purchase sheet gives it; not the mute-row
 * options.MuteOptionBinding): the progress bar and the three result views of the purchase sheet
 * (internet required, purchase failed, purchase done).
 */
public final class MuteOptionBinding {

    public final ConstraintLayout root;
    /** internetRequiredView */
    public final DialogViewBinding primaryDialog;
    /** purchaseCancelView */
    public final DialogViewBinding secondaryDialog;
    public final ProgressBar progressBar;
    /** purchaseSuccessView */
    public final ExportItemBinding exportItem;

    public MuteOptionBinding(ConstraintLayout root, DialogViewBinding internetRequiredView,
                             DialogViewBinding purchaseCancelView, ProgressBar purchaseProgress,
                             ExportItemBinding purchaseSuccessView) {
        this.root = root;
        this.primaryDialog = internetRequiredView;
        this.secondaryDialog = purchaseCancelView;
        this.progressBar = purchaseProgress;
        this.exportItem = purchaseSuccessView;
    }
}
