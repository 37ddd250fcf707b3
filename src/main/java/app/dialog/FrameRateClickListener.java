package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormero.videocompressor.R;

/**
 * Handles click events for various actions within the frame rate input dialog.
 * It can handle setting the frame rate or closing the dialog.
 */
public final class FrameRateClickListener implements View.OnClickListener {

    /**
     * Here 0 is the close button and 1 the set button, the reverse of BitRateClickListener.
     */
    public final int action;
    public final FrameRateInputDialog dialog;

    public FrameRateClickListener(FrameRateInputDialog dialogFragment, int action) {
        this.action = action;
        this.dialog = dialogFragment;
    }

    /**
    * Called when a view has been clicked. Closes the dialog for action 0, otherwise sets the entered frame rate.
    * @param view The view that was clicked.
    */
    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    DialogFragment dialog = this.dialog;
                    int flag = FrameRateInputDialog.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismiss();
                    return;
                }
            default:
                {
                    FrameRateInputDialog dialog = this.dialog;
                    int flag = FrameRateInputDialog.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    double value;
                    TextInputEditText frameRateField = (TextInputEditText) dialog.getCachedView(R.id.frameRateField);
                    CharSequence input = frameRateField.getText();
                    // Null or empty text sets the warning on the enclosing TextInputLayout, not on
                    // the field, and keeps the dialog open.
                    if (input != null && input.length() > 0) {
                        // Double.parseDouble accepts forms such as "29.97" or "1e2" and throws
                        // NumberFormatException on other text, which gets the warning. Zero and
                        // negative values are passed on unchanged.
                        try {
                            value = Double.parseDouble(input.toString());
                        } catch (NumberFormatException e) {
                            TextInputLayout frameRateInputLayout = (TextInputLayout) dialog.getCachedView(R.id.frameRateInputLayout);
                            frameRateInputLayout.setError(dialog.getString(R.string.invalid_value_warning_msg));
                            return;
                        }
                        FrameRateInputDialog.OnFrameRateSetListener listener = dialog.listener;

                        if (listener != null) {
                            listener.onFrameRateSet(value);
                        }
                        dialog.dismiss();
                    } else {
                        TextInputLayout frameRateInputLayout = (TextInputLayout) dialog.getCachedView(R.id.frameRateInputLayout);
                        frameRateInputLayout.setError(dialog.getString(R.string.invalid_value_warning_msg));
                    }
                    return;
                }
        }
    }
}
