package app.dialogs;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * The dialog that tells where an output was saved (output_location_dialog_layout). The caller
 * inflates dialogView, builds the dialog and shows it; the "got it" button dismisses it.
 */
public final class OutputDialog {

    public final Context context;
    public AlertDialog dialog;
    public View dialogView;

    public OutputDialog(Context context) {
        this.context = context;
    }
}
