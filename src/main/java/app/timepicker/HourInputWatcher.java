package app.timepicker;

import android.text.Editable;

/**
 * Keeps the dialog's hourText in step with what is typed in the hour field.
 */
public final class HourInputWatcher extends TimeInputWatcher {

    public HourInputWatcher(TimeDurationPickerDialog dialog) {
        super(dialog);
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.hourText = String.valueOf(s);
    }
}
