/*
 * Keeps the width in proportion while the user edits the height with the aspect-lock checkbox
 * checked, then refreshes the dialog's label. The ratio comes from the dialog's starting
 * dimension, not from the current field values. It skips changes made while the height field
 * carries a tag, which is how clearFields and WidthTextWatcher mark their own writes, so the two
 * watchers do not trigger each other endlessly.
 */
package app.resolution2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

public final class HeightTextWatcher implements TextWatcher {
    public final CustomResolutionInputDialog dialog;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count)
    {
        Intrinsics.checkNotNullParameter(text, "text");
    }

    @Override
    public void afterTextChanged(Editable s) {

        // A null tag means the user typed; tagged writes are skipped entirely, including the label
        // refresh.
        boolean userChange = ((TextInputEditText) dialog.findCachedView(R.id.heightField)).getTag() == null;
        Log.e("CustomResolutionInputDi",
                "afterTextChanged: calledFor : heightField, userChange : " + (userChange));

        if (userChange)
        {
            if (((CheckBox) dialog.findCachedView(R.id.aspectRatioCheckbox)).isChecked()) {
                if (dialog.dimension != null) {

                    int widthLimit = dialog.dimension.getWidth();
                    int heightLimit = dialog.dimension.getHeight();

                    CharSequence heightText = ((TextInputEditText) dialog.findCachedView(R.id.heightField)).getText();
                    // Emptying the height empties both fields, tagged so neither watcher reacts.
                    if (heightText == null || heightText.length() == 0) {
                        dialog.clearFields();
                    } else if (heightLimit != 0) {
                        // For a 1920x1080 start the ratio is about 1.778, so typing 720 writes
                        // 1280; the cast truncates any fraction. A zero starting height skips
                        // this, leaving the width unchanged, and the cursor is moved to the end of
                        // the written width.
                        float aspectRatio = (float) widthLimit / heightLimit;
                        int widthValue = (int) (aspectRatio * Float.parseFloat(heightText.toString()));

                        ((TextInputEditText) dialog.findCachedView(R.id.widthField)).setTag("widthField");
                        ((TextInputEditText) dialog.findCachedView(R.id.widthField)).setText(String.valueOf(widthValue));
                        ((TextInputEditText) dialog.findCachedView(R.id.widthField)).setTag(null);
                        ((TextInputEditText) dialog.findCachedView(R.id.widthField)).setSelection(String.valueOf(widthValue).length());
                    }
                }
            }
            // Runs on every user edit, whether or not the ratio is locked.
            dialog.updateDimensionLabel();
        }
    }

    public HeightTextWatcher(CustomResolutionInputDialog customResolutionInputDialog) {


        this.dialog = customResolutionInputDialog;
    }
}
