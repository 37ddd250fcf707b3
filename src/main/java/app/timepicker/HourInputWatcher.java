package app.timepicker;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's hourText in step with what is typed in the hour field.
 */
public final class HourInputWatcher implements TextWatcher {
    public final TimeDurationPickerDialog dialog;

    public HourInputWatcher(TimeDurationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        dialog.hourText = String.valueOf(s);
    }
}
