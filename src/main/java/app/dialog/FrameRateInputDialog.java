package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dialog fragment for capturing and setting custom frame rate values.
 * It extends n_2 and passes the entered frame rate to a listener.
 */
public final class FrameRateInputDialog extends DialogFragment {

    /**
     * Listener interface for setting a frame rate value.
     */
    public interface OnFrameRateSetListener {
        /**
         * Callback to be called when a frame rate is set.
         *
         * @param frameRate The frame rate value set.
         */
        void onFrameRateSet(double frameRate);
    }

    /**
     * 32.0 only applies when the fragment is created without newInstance, which always overwrites
     * it.
     */
    public double frameRate = 32.0;
    public OnFrameRateSetListener listener;
    /**
     * Keyed by view id. It is filled on demand by getCachedView and cleared in f0, so a recreated
     * layout gets fresh lookups.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Passed as the flags argument of showSoftInput, so no extra flags are requested.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Creates a new instance of FrameRateInputDialog with a specified frame rate.
     *
     * @param listener The listener for frame rate setting events.
     * @param frameRate The current frame rate to display in the dialog.
     * @return A new instance of FrameRateInputDialog.
     */
    public static final FrameRateInputDialog newInstance(OnFrameRateSetListener listener, double frameRate) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        FrameRateInputDialog dialog = new FrameRateInputDialog();
        dialog.listener = listener;
        // The value is kept as given. Zero or a negative number later shows an empty field.
        dialog.frameRate = frameRate;
        return dialog;
    }

    /**
     * Inflates the layout of the dialog.
     *
     * @param inflater The LayoutInflater used to inflate the dialog's layout.
     * @param container The view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return The inflated view of the dialog.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.custom_frame_rate_input_layout, container, false);
    }

    /**
     * Initializes the dialog with the existing frame rate, if positive, shows the keyboard
     * for the frame rate input field and sets up the button behaviors.
     *
     * @param view The inflated dialog view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        // A dialog the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        // A value of 0 or below leaves the field blank, so callers can pass 0 for "no preset". A
        // positive value goes through String.valueOf, e.g. 30 shows as "30.0" and 29.97 as
        // "29.97".
        if (this.frameRate > (double) 0) {
            ((TextInputEditText) this.getCachedView(R.id.frameRateField)).setText((CharSequence) String.valueOf(this.frameRate));
        } else {
            ((TextInputEditText) this.getCachedView(R.id.frameRateField)).setText((CharSequence) "");
        }

        TextInputEditText frameRateField = (TextInputEditText) this.getCachedView(R.id.frameRateField);
        Intrinsics.checkNotNullExpressionValue(frameRateField, "frameRateField");
        Intrinsics.checkNotNullParameter(frameRateField, "view");
        // getSystemService may return null, so the keyboard is shown only when a manager exists.
        // Focus comes first so the keyboard targets this field.
        InputMethodManager inputMethodManager = (InputMethodManager) this.requireContext().getSystemService("input_method");
        frameRateField.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput((View) frameRateField, DEFAULT_FLAG);
        }

        ((TextView) getCachedView(R.id.closeButton)).setOnClickListener(new FrameRateClickListener(this, 0));
        ((TextView) getCachedView(R.id.setFrameRateButton)).setOnClickListener(new FrameRateClickListener(this, 1));

        TextInputEditText frameRate = (TextInputEditText) this.getCachedView(R.id.frameRateField);
        frameRate.addTextChangedListener(new FrameRateTextWatcher());
    }

    /**
     * Retrieves or caches the view associated with a specific resource ID within the dialog.
     * This method is used to optimize view access by caching views that are accessed multiple times.
     *
     * @param viewId The resource ID of the view to retrieve.
     * @return The view associated with the given resource ID.
     */
    public View getCachedView(int viewId) {
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            // When the root view is null or lacks the id, this returns null without caching, so a
            // later call retries the lookup.
            View v = this.getView();
            if (v != null && (view = v.findViewById(viewId)) != null) {
                this.viewCache.put(viewId, view);
            }
        }
        return view;
    }

    /**
     * Clears the view cache when the view is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCache.clear();
    }
}
