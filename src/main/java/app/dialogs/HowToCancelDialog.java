/*
 * Builds and shows a Material alert dialog from how_to_cancel_subs_dialog, whose gotItButton gets
 * a DialogDismissListener bound to this object.
 */
package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormero.videocompressor.R;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import listeners.DialogDismissListener;

public final class HowToCancelDialog {

    public final Context context;
    public AlertDialog dialog;
    public View dialogView;

    public HowToCancelDialog(Context context) {
        this.context = context;
    }

    public final void showDialog() {
        // Inflated without a parent since the dialog supplies its own; each call inflates a fresh
        // view and replaces dialogView.
        this.dialogView = LayoutInflater.from(context).inflate(R.layout.how_to_cancel_subs_dialog, null, false);
        Intrinsics.checkNotNullExpressionValue(dialogView,
                "from(context).inflate(R.\u2026subs_dialog, null, false)");

        ((TextView) dialogView.findViewById(R.id.gotItButton))
                .setOnClickListener(new DialogDismissListener(this));

        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
        View view = this.dialogView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogView");
            throw null;
        }
        dialog = builder.setView(view).create();

        Intrinsics.checkNotNull(dialog);
        // A dialog straight from create() is not yet showing, so this branch shows the new one;
        // any dialog from an earlier call is left as it was.
        if (!dialog.isShowing()) {
            AlertDialog tempDialog = dialog;
            if (tempDialog != null) {
                tempDialog.show();
            }
        }
    }
}
