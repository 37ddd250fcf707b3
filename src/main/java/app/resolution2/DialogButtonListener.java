/*
 * Handles clicks for both dialog buttons, chosen by the type given at construction. Type 0 checks
 * the two fields, parses them, builds a Dimension that also records the aspect-lock checkbox and
 * the shorter side, passes it to the dialog's listener and closes the dialog. Any other type just
 * closes the dialog. All views, strings and the listener are reached through the dialog reference.
 */
package app.resolution2;

import app.compress.ui.CoroutineUtilsKt;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.Dimension;

import kotlin.jvm.internal.Intrinsics;

public final class DialogButtonListener implements View.OnClickListener
{

    /**
     * 0 means the set-resolution button; the dialog passes 1 for the close button, and any
     * non-zero value takes the default branch.
     */
    public final int type;
    public final CustomResolutionInputDialog dialog;

    @Override
    public final void onClick(View view)
    {

        switch (type)
        {
            case 0:

                // Read the entered values
                CharSequence heightText = ((TextInputEditText) this.dialog.findCachedView(R.id.heightField)).getText();
                CharSequence widthText = ((TextInputEditText) this.dialog.findCachedView(R.id.widthField)).getText();

                // Either field empty shows the invalid-value toast and keeps the dialog open so
                // the user can correct it.
                if (heightText == null || heightText.length() == 0 || widthText == null || widthText.length() == 0)
                {
                    Context context = this.dialog.requireContext();
                    String msg = this.dialog.getString(R.string.invalid_dimension_value_msg);
                    Intrinsics.checkNotNullExpressionValue(msg, "getString(R.string.invalid_dimension_value_msg)");
                    CoroutineUtilsKt.showToast(context, msg);
                    return;
                }

                // Proceed only if listener is not null
                if (this.dialog.listener != null)
                {
                    // Extract values
                    // A number too long for an int gets the same toast as an empty field.
                    int width;
                    // Reparses from the views rather than reusing the checked texts; same outcome,
                    // since both were just read from the same fields.
                    int height;
                    try {
                        width = Integer.parseInt(String.valueOf(((TextInputEditText) this.dialog.findCachedView(R.id.widthField)).getText()));
                        height = Integer.parseInt(String.valueOf(((TextInputEditText) this.dialog.findCachedView(R.id.heightField)).getText()));
                    } catch (NumberFormatException e) {
                        CoroutineUtilsKt.showToast(this.dialog.requireContext(), this.dialog.getString(R.string.invalid_dimension_value_msg));
                        return;
                    }
                    // The checkbox state becomes the Dimension's fourth argument; width 1280,
                    // height 720 locked gives Dimension(1280, 720, 720, true), the third value
                    // being the shorter side.
                    boolean isAspectRatioLocked = ((CheckBox) this.dialog.findCachedView(R.id.aspectRatioCheckbox)).isChecked();

                    // Create Dimension object
                    Dimension newDimension = new Dimension(width, height, Math.min(width, height), isAspectRatioLocked);

                    // Notify listener
                    CustomResolutionInputDialog.ResolutionListener listener = this.dialog.listener;
                    // Read into a local before the call; the outer check already ensures it is
                    // non-null here.
                    if (listener != null)
                    {
                        listener.onDimensionSelected(newDimension);
                    }

                    // Dismiss dialog
                    this.dialog.dismiss();
                }
                // When the dialog has no listener nothing is parsed or reported and the dialog
                // stays open.
                break;
            // Closes without notifying the listener, so the typed values are discarded.
            default:
                DialogFragment dialog = this.dialog;
                int zero_value = CustomResolutionInputDialog.ZERO_VALUE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                break;
        }
    }

    // Constructor for CustomResolutionInputDialog parameter
    public DialogButtonListener(CustomResolutionInputDialog dialog, int type)
    {
        // The dialog must already have a view when a click arrives, since findCachedView is used
        // on it.
        this.dialog = dialog;
        this.type = type;
    }
}
