/*
 * Keeps the height in proportion while the user edits the width with the aspect-lock checkbox
 * checked, then refreshes the dialog's label. It mirrors HeightTextWatcher with the roles of the
 * fields swapped, using the starting dimension's ratio. Writes made while the width field carries
 * a tag, as clearFields and HeightTextWatcher do, are ignored so the two watchers never feed each
 * other.
 */
package app.resolution2;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.CheckBox;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

public final class WidthTextWatcher implements TextWatcher {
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

        // A null tag means the user typed; tagged writes skip all work, label refresh included.
        boolean userChange = ((TextInputEditText) dialog.findCachedView(R.id.widthField)).getTag() == null;
        Log.e("CustomResolutionInputDi",
                "afterTextChanged: calledFor : widthField, userChange : " + (userChange));
        if (userChange)
        {
            if (((CheckBox) dialog.findCachedView(R.id.aspectRatioCheckbox)).isChecked()) {
                if (dialog.dimension != null) {

                    int widthLimit = dialog.dimension.getWidth();
                    int heightLimit = dialog.dimension.getHeight();

                    CharSequence widthText = ((TextInputEditText) dialog.findCachedView(R.id.widthField)).getText();
                    if (widthText == null || widthText.length() == 0) {
                        // Emptying the width empties both fields, tagged so neither watcher
                        // reacts.
                        dialog.clearFields();

                    } else if (widthLimit != 0) {
                        // For a 1920x1080 start the ratio is 0.5625, so typing 1280 writes 720;
                        // the cast truncates any fraction. A zero starting width skips this
                        // branch, leaving the height as it was, and the cursor is placed after the
                        // written height.
                        float aspectRatio = (float) heightLimit / widthLimit;
                        int heightValue = (int) (aspectRatio * Float.parseFloat(widthText.toString()));

                        ((TextInputEditText) dialog.findCachedView(R.id.heightField)).setTag("heightField");
                        ((TextInputEditText) dialog.findCachedView(R.id.heightField)).setText(String.valueOf(heightValue));
                        ((TextInputEditText) dialog.findCachedView(R.id.heightField)).setTag(null);
                        ((TextInputEditText) dialog.findCachedView(R.id.heightField)).setSelection(String.valueOf(heightValue).length());
                    }
                }

            }
            // Runs on every user edit, locked or not, so the label follows the current values.
            dialog.updateDimensionLabel();
        }
    }

    public WidthTextWatcher(CustomResolutionInputDialog customResolutionInputDialog)
    {
        this.dialog = customResolutionInputDialog;
    }
}
