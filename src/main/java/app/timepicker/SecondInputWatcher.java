package app.timepicker;

import android.text.Editable;

/**
 * Keeps the dialog's secondText in step with what is typed in the second field.
 */
public final class SecondInputWatcher extends TimeInputWatcher {

    public SecondInputWatcher(TimeDurationPickerDialog dialog) {
        super(dialog);
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.secondText = String.valueOf(s);
    }
}
