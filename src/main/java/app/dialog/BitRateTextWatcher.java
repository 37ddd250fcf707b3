package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Watcher the bit rate input dialog adds to its field. It is built without the dialog or its views,
 * so it changes nothing; the typed value is checked when the set button is pressed.
 */
public final class BitRateTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
