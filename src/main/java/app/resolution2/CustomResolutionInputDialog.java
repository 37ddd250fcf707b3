/*
 * Shows a dialog where the user types a custom width and height, optionally pre-filled from a
 * starting Dimension, with a label built from the shorter side. newInstance stores the listener
 * and starting size; onCreate closes the dialog when no listener is set, and onCreateView inflates
 * the layout. onViewCreated fills or clears the fields, focuses the width field with the keyboard,
 * then attaches two DialogButtonListener instances and the width and height text watchers. Every
 * view lookup goes through findCachedView, whose map lives until onDestroyView. clearFields and
 * the watchers share one rule: a non-null tag on a field marks its next text change as
 * programmatic.
 */
package app.resolution2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.tormero.videocompressor.models.Dimension;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class CustomResolutionInputDialog extends DialogFragment {
    /**
     * Starting size, possibly null; the text watchers also use its width and height as the aspect
     * ratio while the lock checkbox is checked.
     */
    public Dimension dimension;
    public ResolutionListener listener;
    public static final int ZERO_VALUE = 0;

    /**
     * Views memoized by resource id for the current view hierarchy only; onDestroyView empties it
     * so a recreated view never gets views from the destroyed one.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();


    /**
     * The listener must be non-null or the check throws; dimension2 may be null, leaving the
     * fields unfilled. Both go into plain fields rather than arguments, so a recreated fragment
     * has neither, which onCreate handles by dismissing.
     */
    public static final CustomResolutionInputDialog newInstance(ResolutionListener listener, Dimension dimension2) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        CustomResolutionInputDialog fragment = new CustomResolutionInputDialog();
        fragment.listener = listener;
        fragment.dimension = dimension2;
        return fragment;
    }

    /**
     * A cache hit returns at once; on a miss it searches the fragment's root view and caches only
     * a found view. It returns null before the view exists or for an unknown id, and callers cast
     * and dereference the result directly, so they must run after onCreateView.
     */
    public View findCachedView(int id)
    {
        Map<Integer, View> localMap = viewCache;
        View view = localMap.get(Integer.valueOf(id));
        if (view == null)
        {
            View view2 = this.getView();
            if (view2 != null)
            {
                view = view2.findViewById(id);
                if (view != null)
                {
                    localMap.put(id, view);
                }
            }
            else
            {
                view = null;
            }
        }
        return view;
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Runs after the view is torn down so no cached reference to a destroyed view survives
        // into the next view.
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(view, "view");
        // With no starting dimension the fields keep whatever the layout gives them.
        if (this.dimension != null)
        {
            Intrinsics.checkNotNull(this.dimension);
            int width = this.dimension.getWidth();
            Intrinsics.checkNotNull(this.dimension);
            int height = this.dimension.getHeight();
            // For 1920x1080 the fields get "1920" and "1080" and the label "1080P"; a zero or
            // negative side clears both fields instead. The watchers are attached only at the end
            // of this method, so none of these writes reach them.
            if (width > 0 && height > 0)
            {
                ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField)).setText(String.valueOf(width));
                ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.heightField)).setText(String.valueOf(height));
                updateDimensionLabel();
            }
            else
            {
                clearFields();
            }
        }

        TextInputEditText widthField_view = ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField));
        Intrinsics.checkNotNullExpressionValue(widthField_view, "widthField");
        TextInputEditText widthField = widthField_view;
        Intrinsics.checkNotNullParameter(widthField, "view");
        // Focus is requested before showSoftInput so the keyboard opens for the width field; a
        // missing service just skips the keyboard.
        InputMethodManager inputMethodManager = (InputMethodManager) requireContext().getSystemService("input_method");
        widthField.requestFocus();
        if (inputMethodManager != null)
        {
            inputMethodManager.showSoftInput(widthField, 0);
        }

        ((TextView) findCachedView(com.tormero.videocompressor.R.id.setResolutionButton)).setOnClickListener(new DialogButtonListener(this, 0));
        ((TextView) findCachedView(com.tormero.videocompressor.R.id.closeButton)).setOnClickListener(new DialogButtonListener(this, 1));
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField)).addTextChangedListener(new WidthTextWatcher(this));
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.heightField)).addTextChangedListener(new HeightTextWatcher(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // A dialog the system recreates has no listener to report to, so it closes.
        if (this.listener == null)
        {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment attaches the returned view itself.
        View inflate = inflater.inflate(com.tormero.videocompressor.R.layout.custom_resolution_input_layout, container, false);
        return inflate;
    }

    // A non-null tag marks the change as programmatic so the text watchers ignore it
    public final void clearFields()
    {
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField)).setTag("widthField");
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField)).setText("");
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField)).setTag(null);
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.heightField)).setTag("heightField");
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.heightField)).setText("");
        ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.heightField)).setTag(null);
    }

    /**
     * Rebuilds the label from both fields: empty height blanks it, while empty width with a height
     * present leaves the old label untouched. Called after pre-filling and by both watchers on
     * each user edit.
     */
    public final void updateDimensionLabel()
    {
        CharSequence heightText = ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.heightField)).getText();
        if (heightText == null || heightText.length() == 0)
        {
            ((TextView) findCachedView(com.tormero.videocompressor.R.id.dimensionValue)).setText("");
        }
        else
        {
            CharSequence widthText = ((TextInputEditText) findCachedView(com.tormero.videocompressor.R.id.widthField)).getText();
            if (widthText != null && widthText.length() != 0)
            {
                int width;
                int height;
                // A number too long for an int also keeps the previous text.
                try {
                    width = Integer.parseInt(widthText.toString());
                    height = Integer.parseInt(heightText.toString());
                } catch (NumberFormatException e) {
                    return;
                }
                // The label uses the shorter side: width 1280 and height 720 give 720, passed as
                // "720P" into the dimension_value format string.
                int shortSide = Math.min(width, height);
                String dimensionText = getString(com.tormero.videocompressor.R.string.dimension_value, shortSide + "P");
                ((TextView) findCachedView(com.tormero.videocompressor.R.id.dimensionValue)).setText(dimensionText);
            }
        }
    }

    /**
     * Receives the Dimension built when the set button is pressed with both fields holding
     * parseable numbers.
     */
    public interface ResolutionListener {
        void onDimensionSelected(Dimension dimension);
    }


}
