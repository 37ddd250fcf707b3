/*
 * Drives a dialog where the user types a file size or picks one of the common sizes, and reports
 * the number through CustomSizeListener. dialogView and alertDialog are read but never assigned in
 * this class, so they must be set before the text watcher, the size picker or the error helpers
 * run. Picking a common size writes its value into the input field, which fires the text watcher.
 * The watcher toggles the error and the clear icon, and DialogButtonClickListener parses the text
 * and calls onCustomSizeEntered.
 */
package ui.filesize;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CommonFileSize;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.appcompat.app.AlertDialog;

public final class CustomFileSizeDialog implements CommonFileSizeAdapter.FileSizeSelectListener {

    public final Context context;
    public final CustomSizeListener listener;
    public View dialogView;
    public AlertDialog alertDialog;
    /**
     * Built on the first getValue() with this dialog as listener, so taps in the size list arrive
     * at onFileSizeSelected.
     */
    public final Lazy adapter$delegate;
    public final TextWatcher textWatcher;

    public CustomFileSizeDialog(Context context, CustomSizeListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.listener = listener;

        this.adapter$delegate = LazyKt.lazy(new AdapterFactory());

        this.textWatcher = new TextWatcher() {
            @Override public void afterTextChanged(Editable s) {}
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ImageView clearIcon = dialogView.findViewById(R.id.clearIcon);
                // text is blank => show error
                int visibility;
                // Only zero length counts as empty. For "" the error shows and the clear icon is
                // hidden with 8 (View.GONE). Any other text, even a single space, clears the error
                // and shows the icon with 0 (View.VISIBLE).
                if (String.valueOf(s).length() == 0) {
                    showError();
                    visibility = 8;
                } else {
                    clearError();
                    visibility = 0;
                }
                clearIcon.setVisibility(visibility);
            }
        };
    }

    @Override
    public void onFileSizeSelected(CommonFileSize commonFileSize) {
        Intrinsics.checkNotNullParameter(commonFileSize, "commonFileSize");
        
        TextInputEditText editText = dialogView.findViewById(R.id.fileSizeInputField);
        // Setting the text fires textWatcher, which clears any error when the value is not empty.
        editText.setText(commonFileSize.getValueString());
    }

    public final void clearError() {
        TextInputLayout textInputLayout = dialogView.findViewById(R.id.fileSizeInputLayout);
        // Disabling the error and then setting it to null removes both the message and the space
        // reserved for it.
        textInputLayout.setErrorEnabled(false);
        ((TextInputLayout) dialogView.findViewById(R.id.fileSizeInputLayout)).setError(null);
    }

    public final void showError() {
        TextInputLayout inputLayout = dialogView.findViewById(R.id.fileSizeInputLayout);
        // The message comes from a string resource. The error is then enabled, and focus moves to
        // the input so the user can correct it straight away.
        inputLayout.setError(context.getString(R.string.invalid_file_size_warning));
        ((TextInputLayout) dialogView.findViewById(R.id.fileSizeInputLayout)).setErrorEnabled(true);
        ((TextInputEditText) dialogView.findViewById(R.id.fileSizeInputField)).requestFocus();
    }

    public final void dismissDialog() {
        if (alertDialog != null) {
            Boolean isShowing = null;

            if (alertDialog != null) {
                isShowing = alertDialog.isShowing();
            }
            // isShowing is null only when alertDialog is null, and that case never reaches this
            // line, so the check does not throw.
            Intrinsics.checkNotNull(isShowing);

            // Only a dialog that is showing gets dismissed, so repeated calls, for example OK
            // followed by Cancel, do nothing extra.
            if (isShowing) {
                AlertDialog alertDialog = this.alertDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
            }
        }
    }

    public interface CustomSizeListener {
        /**
         * Receives the parsed size as a double, with no range check applied before the call.
         */
        void onCustomSizeEntered(double d);
    }

    final class AdapterFactory extends Lambda implements Function0 {
        AdapterFactory() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new CommonFileSizeAdapter(context, CustomFileSizeDialog.this);
        }
    }
}
