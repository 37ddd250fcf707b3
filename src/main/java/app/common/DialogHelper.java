/*
 * Manages two dialogs for a screen: a progress dialog made once in the constructor and reused, and
 * a yes/no confirm dialog built anew on each showConfirmDialog call. The confirm dialog is stored
 * in the dialog field so that the No button's DialogClickHandler can close it through
 * dismissDialog, while Yes runs the caller's callback. Both dismiss methods do nothing when their
 * dialog is absent or not showing.
 */
package app.common;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tormero.videocompressor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogHelper {
    public final Context context;
    public AlertDialog dialog;
    public ProgressDialog progressDialog;

    public final void dismissDialog() {
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            return;
        }
        Boolean valueOf = dialog2 == null ? null : Boolean.valueOf(dialog2.isShowing());
        if (valueOf.booleanValue()) {
            AlertDialog alertDialog = this.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        }
    }

    public DialogHelper(Context context2) {
        this.context = context2;
        this.progressDialog = new ProgressDialog(context2);
    }

    public final void showProgressDialog(String message) {
        ProgressDialog progressDialog1 = this.progressDialog;
        // A call made while the progress dialog is showing returns early, so the first message
        // stays on screen until the dialog is dismissed.
        if (progressDialog1 != null && progressDialog1.isShowing()) {
            return;
        }
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            progressDialog2.setMessage(message);
        }
        ProgressDialog progressDialog3 = this.progressDialog;
        if (progressDialog3 != null) {
            progressDialog3.show();
        }
    }

    public final void dismissProgressDialog() {
        ProgressDialog progressDialog2 = this.progressDialog;
        if (progressDialog2 != null) {
            if (progressDialog2.isShowing()) {
                ProgressDialog progressDialog3 = this.progressDialog;
                if (progressDialog3 != null) {
                    progressDialog3.dismiss();
                }
            }
        }
    }

    public final void showConfirmDialog(String message, Function0<Unit> positiveCallback) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(this.context);
        dialogBuilder.setMessage(message);
        String string = this.context.getString(R.string.yes);
        DialogClickHandler positiveListener = new DialogClickHandler(positiveCallback);
        dialogBuilder.setPositiveButton(string, positiveListener);
        String string2 = this.context.getString(R.string.no);
        // Kind 0 makes the handler call dismissDialog on this helper.
        DialogClickHandler negativeListener = new DialogClickHandler(this, 0);
        dialogBuilder.setNegativeButton(string2, negativeListener);
        AlertDialog create = dialogBuilder.create();
        // Only the latest confirm dialog is kept, so dismissDialog reaches that one and not any
        // earlier dialog that is still open.
        this.dialog = create;
        create.show();
    }
}
