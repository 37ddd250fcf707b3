/*
 * Reacts to a click on a bit rate dialog button, picking its branch from the action given at
 * construction. The set branch reads the dialog's bit rate field, parses it as a whole number of
 * Kbps, wraps it in a custom BitRateOption, hands that to the dialog's listener and dismisses the
 * dialog. Bad input leaves the dialog open with a warning on the field. The dialog's view must
 * exist, because the field is found through its view cache.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles the buttons of the bit rate input dialog: action 0 sets the entered bit rate,
 * any other action closes the dialog.
 */
public final class BitRateClickListener implements View.OnClickListener {
    /**
     * The dialog passes 0 for its set button and 1 for its close button.
     */
    public final int action;
    public final BitRateInputDialog dialog;

    public BitRateClickListener(BitRateInputDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                {
                    BitRateInputDialog dialog = this.dialog;
                    int flag = BitRateInputDialog.DEFAULT_FLAG;
                    // Throws at once if the listener was built with a null dialog, before any view
                    // lookup.
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    int bitRate;

                    // The lookup goes through the dialog's view cache, so it only finds the field
                    // between onViewCreated and onDestroyView, while getView is non-null.
                    TextInputEditText bitRateField = (TextInputEditText) dialog.getCachedView(R.id.bitRateField);
                    CharSequence text = bitRateField.getText();
                    BitRateOption bitRateOption;

                    // Null or empty text skips parsing and shows the warning, keeping the dialog
                    // open for another try.
                    if (text != null && text.length() > 0) {
                        // Text that is not an int, such as a number past Integer.MAX_VALUE, gets
                        // the same warning.
                        try {
                            // Signs are accepted, so "0" or "-5" pass through unchanged as a bit
                            // rate.
                            bitRate = Integer.parseInt(text.toString());
                        } catch (NumberFormatException e) {
                            bitRateField.setError(dialog.getString(R.string.invalid_value_warning_msg));
                            // Returning here keeps the dialog open, so no partial value reaches
                            // the listener.
                            return;
                        }
                        Context context = dialog.requireContext();
                        List<BitRateOption> bitRateOptions = new ArrayList();
                        String label = context.getString(R.string.set_custom_value);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.set_custom_value)");
                        bitRateOptions.add(new BitRateOption(-1, label, "", -1, false));

                        label = context.getString(R.string.original);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.original)");
                        bitRateOptions.add(new BitRateOption(-2, label, "", -2, true));

                        label = context.getString(R.string.low);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.low)");
                        bitRateOptions.add(new BitRateOption(1, label, "(400 Kbps)", 400, false));

                        label = context.getString(R.string.medium);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.medium)");
                        bitRateOptions.add(new BitRateOption(2, label, "(800~1200 Kbps)", 1000, false));

                        label = context.getString(R.string.good);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.good)");
                        bitRateOptions.add(new BitRateOption(3, label, "(1500~2000 kbps)", 2000, false));

                        label = context.getString(R.string.high);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.high)");
                        bitRateOptions.add(new BitRateOption(4, label, "(2000~3000 kbps)", 3000, false));

                        label = context.getString(R.string.hd);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.string.hd)");
                        bitRateOptions.add(new BitRateOption(5, label, "(3000~4000 kbps)", 4000, false));

                        // For input "1500" the label is the placeholder string filled with
                        // "1500Kbps".
                        label = context.getString(R.string.custom_bitrate_placeholder, bitRate + "Kbps");
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.stri…ceholder, \"${value}Kbps\")");
                        // With input 1500 the listener gets an option with id -1, value 1500 and
                        // empty range text.
                        bitRateOption = new BitRateOption(-1, label, "", bitRate, false);
                        BitRateInputDialog.OnBitRateSetListener listener = dialog.listener;

                        // With no listener the value is dropped, but the dialog still closes.
                        if (listener != null) {
                            listener.onBitRateSet(bitRateOption);
                        }
                        dialog.dismiss();
                    } else {
                        bitRateField.setError(dialog.getString(R.string.invalid_value_warning_msg));
                    }
                    return;
                }
            // Nothing is read or reported here, so a value typed into the field is discarded.
            default:
                {
                    DialogFragment dialog = this.dialog;
                    int flag = BitRateInputDialog.DEFAULT_FLAG;
                    Intrinsics.checkNotNullParameter(dialog, "this$0");
                    dialog.dismiss();
                    return;
                }
        }
    }
}
