package app.timepicker;

import android.text.Editable;

/**
 * Keeps the dialog's minuteText in step with what is typed in the minute field.
 */
public final class MinuteInputWatcher extends TimeInputWatcher {

    public MinuteInputWatcher(TimeDurationPickerDialog dialog) {
        super(dialog);
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.minuteText = String.valueOf(s);
    }
}
