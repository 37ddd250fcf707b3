package app.timepicker;

import android.text.Editable;
import android.text.TextWatcher;

/** Base of the time picker's four field watchers: each keeps one of the dialog's texts in step. */
public abstract class TimeInputWatcher implements TextWatcher {
    public final TimeDurationPickerDialog dialog;

    public TimeInputWatcher(TimeDurationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public abstract void afterTextChanged(Editable s);
}
