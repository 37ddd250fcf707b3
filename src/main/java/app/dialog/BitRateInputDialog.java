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
import com.tormero.videocompressor.models.BitRateOption;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dialog fragment that asks for a bit rate in Kbps and hands it to its listener as a
 * BitRateOption.
 */
public final class BitRateInputDialog extends DialogFragment {
    /**
     * Keyed by view id. It is filled on demand by getCachedView and emptied in f0, so views from a
     * destroyed layout are never returned again.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Set by newInstance. When it is null, the set button still runs its final step without any
     * callback.
     */
    public OnBitRateSetListener listener;
    /**
     * Listener interface to notify when a bit rate is set.
     */
    public interface OnBitRateSetListener {
        /**
         * Called when a bit rate is set.
         * @param bitRateOption The BitRateOption representing the chosen bit rate.
         */
        void onBitRateSet(BitRateOption bitRateOption);
    }

    /**
     * Creates and returns a new instance of BitRateInputDialog with a specified listener.
     * @param listener The listener to be notified when the bit rate is set.
     * @return A new instance of BitRateInputDialog.
     */
    public static final BitRateInputDialog newInstance(OnBitRateSetListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        BitRateInputDialog dialog = new BitRateInputDialog();
        dialog.listener = listener;
        return dialog;
    }

    /**
     * Passed as the flags argument of showSoftInput, so no extra flags are requested.
     */
    public static final int DEFAULT_FLAG = 0;

    /**
     * Inflates the view for the dialog.
     * @param inflater The LayoutInflater object that can be used to inflate views.
     * @param container If non-null, this is the parent view that the fragment's UI should be attached to.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state.
     * @return The root view of the inflated layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.custom_bit_rate_input_layout, container, false);
    }

    /**
     * Called after the dialog's view has been created: focuses the bit rate field,
     * shows the keyboard and sets up the buttons.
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
        TextInputEditText editText = (TextInputEditText) getCachedView(R.id.bitRateField);
        Intrinsics.checkNotNullExpressionValue(editText, "bitRateField");
        // getSystemService may return null, hence the check below. Focus is requested first so the
        // keyboard attaches to the bit rate field.
        InputMethodManager inputMethodManager = (InputMethodManager) this.requireContext().getSystemService("input_method");
        editText.requestFocus();
        if (inputMethodManager != null) {
            inputMethodManager.showSoftInput((View) editText, DEFAULT_FLAG);
        }

        ((TextView) getCachedView(R.id.setBitRateButton)).setOnClickListener(new BitRateClickListener(this, 0));
        ((TextView) getCachedView(R.id.closeButton)).setOnClickListener(new BitRateClickListener(this, 1));

        TextInputEditText bitRateField = (TextInputEditText) this.getCachedView(R.id.bitRateField);
        bitRateField.addTextChangedListener(new BitRateTextWatcher());
    }

    /**
     * Retrieves a cached view by its ID or finds it in the hierarchy and caches it.
     * @param viewId The ID of the view to retrieve.
     * @return The cached or found view.
     */
    public View getCachedView(int viewId) {
        View view = (View) this.viewCache.get(viewId);
        if (view == null) {
            View v = this.getView();
            // When the root view is null or lacks the id, this returns null and caches nothing, so
            // a later call tries the lookup again.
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
