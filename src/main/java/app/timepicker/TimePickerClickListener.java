/*
 * Handles taps on the time picker sheet's two action views, chosen by the action code the sheet
 * passes in. Action 0 reads the four input fields, reports the resulting Time to the sheet's
 * listener and closes the sheet, or shows a toast when the fields cannot be read. Every other code
 * just closes the sheet.
 */
package app.timepicker;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;

import app.compress.ui.CoroutineUtilsKt;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.Time;


public final class TimePickerClickListener implements View.OnClickListener {

    public TimePickerClickListener(TimeDurationPickerDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }
    public final int action;
    public final TimeDurationPickerDialog dialog;

    @Override
    public final void onClick(View view) {
        // onViewCreated wires action 0 to errorText and action 1 to titleText.
        switch (action){
            case 0:
                TimeDurationPickerDialog dialog = this.dialog;
                int defaultTimeType = TimeDurationPickerDialog.DEFAULT_TIME_TYPE;
                Intrinsics.checkNotNullParameter(dialog, "this$0");

                // Any exception in the block lands in the catch. For example, an empty field makes
                // parseInt("") throw NumberFormatException, and the sheet then stays open with the
                // typed values.
                try {
                    // Leading zeros are accepted, so padded text such as "07" parses to 7.
                    int hour =  Integer.parseInt(String.valueOf(((TextInputEditText) dialog.getBinding().nameInput).getText()));
                    int minute = Integer.parseInt(String.valueOf(((TextInputEditText) dialog.getBinding().emailInput).getText()));
                    int second = Integer.parseInt(String.valueOf(((TextInputEditText) dialog.getBinding().passwordInput).getText()));
                    int millisecond = Integer.parseInt(String.valueOf(((TextInputEditText) dialog.getBinding().numberInput).getText()));
                    Time time = new Time(hour, minute, second, millisecond);
                    TimeDurationPickerDialog.TimeSelectionListener listener = dialog.listener;
                    // The listener is set only by newInstance and is not kept in the arguments; a
                    // recreated sheet has none and closes as its view is created.
                    if (listener != null) {
                        listener.onTimeSelected(time);
                    }
                    // Reached only after the listener call returns without throwing.
                    dialog.dismiss();
                }catch (Exception exception){
                    Context context = dialog.requireContext();
                    String message = dialog.getString(R.string.invalid_time_warning);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.invalid_time_warning)");
                    CoroutineUtilsKt.showToast(context, message);
                }


                break;
            // Any code other than 0, including 1, closes the sheet without reporting a time.
            default:
                BottomSheetDialogFragment sheet = this.dialog;
                int timeType = TimeDurationPickerDialog.DEFAULT_TIME_TYPE;
                Intrinsics.checkNotNullParameter(sheet, "this$0");
                sheet.dismiss();
                break;
        }
    }
}
