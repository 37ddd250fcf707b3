package app.timepicker;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the dialog's secondText in step with what is typed in the second field.
 */
public final class SecondInputWatcher implements TextWatcher {
    public final TimeDurationPickerDialog dialog;

    public SecondInputWatcher(TimeDurationPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        dialog.secondText = String.valueOf(s);
    }
}
