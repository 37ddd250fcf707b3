package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.emoji2.text.g_2;

import com.tormero.videocompressor.R;

import dialogbuilder.DialogBuilder;
import listeners.DialogDismissListener;

/**
 * Shows the cancel-subscription help dialog. Each showDialog call builds a new view and a new
 * dialog, replacing the stored references.
 */
public final class HowToCancelDialog {

    public final Context context;
    public AlertDialog dialog;
    public View dialogView;

    public HowToCancelDialog(Context context) {
        this.context = context;
    }

    public final void showDialog() {
        this.dialogView = g_2.a(context, R.layout.how_to_cancel_subs_dialog, null, false,
                "from(context).inflate(R.\u2026subs_dialog, null, false)");

        ((TextView) dialogView.findViewById(R.id.gotItButton))
                .setOnClickListener(new DialogDismissListener(this));

        DialogBuilder builder = new DialogBuilder(context);
        View view = this.dialogView;
        // Throws rather than building a dialog without a view.
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        dialog = builder.setView(view).create();

        // Fails here if create returned null, before isShowing is called.
        Intrinsics.checkNotNull(dialog);
        // Shows the dialog only when it is not already showing.
        if (!dialog.isShowing()) {
            AlertDialog tempDialog = dialog;
            if (tempDialog != null) {
                tempDialog.show();
            }
        }
    }
}
