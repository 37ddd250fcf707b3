/*
 * Holds the three value TextViews of a codec info layout and finds them by id. bind looks up six
 * child views in a fixed order and, on the first one missing, throws NullPointerException naming
 * its resource id; a binding is built only when all six are present. The constructor accepts all
 * six views plus a variant but keeps only codecValue, formatValue and speedValue.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tormero.videocompressor.R;

import androidx.viewbinding.ViewBindings;

public final class CodecInfoBinding {

    /**
     * Despite its name this field holds the codecValue view, not codecLabel; formatLabel and
     * speedLabel likewise hold the value views.
     */
    public final TextView codecLabel;
    public final TextView formatLabel;
    public final TextView speedLabel;

    public CodecInfoBinding(ConstraintLayout root, TextView codecTitle,
                             TextView codecValue, TextView formatTitle,
                             TextView formatValue, TextView speedTitle,
                             TextView speedValue, int variant) {
        // Every layout variant binds the same views.
        if (variant != 1) {
            this.codecLabel = codecValue;
            this.formatLabel = formatValue;
            this.speedLabel = speedValue;
            return;
        }
        this.codecLabel = codecValue;
        this.formatLabel = formatValue;
        this.speedLabel = speedValue;
    }

    public static CodecInfoBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that after a null result it still names the view
            // that was missing.
            id = R.id.codecLabel;
            TextView codecLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (codecLabel != null) {
                id = R.id.codecValue;
                TextView codecValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (codecValue != null) {
                    id = R.id.formatLabel;
                    TextView formatLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (formatLabel != null) {
                        id = R.id.formatValue;
                        TextView formatValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (formatValue != null) {
                            id = R.id.speedLabel;
                            TextView speedLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (speedLabel != null) {
                                id = R.id.speedValue;
                                TextView speedValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (speedValue != null) {
                                    // The root is cast to ConstraintLayout, so a root of another
                                    // type throws ClassCastException; variant 0 takes the first
                                    // constructor branch.
                                    return new CodecInfoBinding((ConstraintLayout) rootView,
                                            codecLabel, codecValue, formatLabel, formatValue,
                                            speedLabel, speedValue, 0);
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when a lookup returns null; leaving the block falls through to the
            // throw below.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
