package app.timepicker;

import android.text.Editable;

/**
 * Keeps the dialog's millisecondText in step with what is typed in the millisecond field.
 */
public final class MillisecondInputWatcher extends TimeInputWatcher {

    public MillisecondInputWatcher(TimeDurationPickerDialog dialog) {
        super(dialog);
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.millisecondText = String.valueOf(s);
    }
}
