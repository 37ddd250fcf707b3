/*
 * Handles the dialog's three buttons in one class, choosing the action by the kind passed in: 0
 * confirms, 1 cancels, and any other value clears the input. Confirming parses the field as a
 * double, reports it through the dialog's CustomSizeListener and closes the dialog. A parse
 * failure shows the dialog's input error instead.
 */
package ui.filesize;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;

public final class DialogButtonClickListener implements View.OnClickListener {

    public final CustomFileSizeDialog dialog;
    public final int kind;

    public DialogButtonClickListener(CustomFileSizeDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                // OK button
                CustomFileSizeDialog this$0 = dialog;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                try {
                    String sizeStr = String.valueOf(
                            ((TextInputEditText) this$0.dialogView.findViewById(R.id.fileSizeInputField))
                                    .getText()
                    );

                    // parseDouble runs first, so text it rejects, such as "abc" or "", goes to the
                    // catch and shows the error. "12.5" passes 12.5 to the listener, and a
                    // negative value such as "-3" is passed on unchanged.
                    double size = Double.parseDouble(sizeStr);
                    if (sizeStr.length() == 0) {
                        this$0.showError();
                    } else {
                        this$0.clearError();
                        this$0.listener.onCustomSizeEntered(size);
                        // The listener is called first and the dialog dismissed after, so the size
                        // is delivered even though the dialog closes.
                        this$0.dismissDialog();
                    }
                } catch (Exception e) {
                    this$0.showError();
                    e.printStackTrace();
                }
                break;
            }

            case 1: {
                // Cancel button
                CustomFileSizeDialog this$0 = dialog;
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                this$0.dismissDialog();
                break;
            }

            default: {
                // Clear button
                CustomFileSizeDialog this$0 = dialog;
                // After this check the field is emptied. That fires the dialog's text watcher,
                // which shows the empty-input error and hides the clear icon.
                Intrinsics.checkNotNullParameter(this$0, "this$0");

                ((TextInputEditText) this$0.dialogView.findViewById(R.id.fileSizeInputField))
                        .setText("");
                break;
            }
        }
    }
}
