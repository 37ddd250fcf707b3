/*
 * Wraps a mute-option view and finds its check box by id, failing at bind time if the layout lacks
 * it.
 */
package options;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBindings;

import com.tormero.videocompressor.R;

/**
 * Binding of the mute-option include (layout mute_option_layout): its root and the mute check box.
 */
public final class MuteOptionBinding {

    public final View rootView;
    public final AppCompatCheckBox muteCheckBox;

    public MuteOptionBinding(View rootView, AppCompatCheckBox muteCheckBox) {
        this.rootView = rootView;
        this.muteCheckBox = muteCheckBox;
    }

    /**
     * Binds an already inflated view; the lookup searches the root's descendants, so the root
     * itself does not count as the check box.
     */
    public static MuteOptionBinding bind(View rootView) {
        int id = R.id.muteCheckBox;
        AppCompatCheckBox muteCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
        if (muteCheckBox == null) {
            // getResourceName turns the id into its full resource name, so the error names the
            // missing view rather than a number.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new MuteOptionBinding(rootView, muteCheckBox);
    }
}
