package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of option_after_processing_done_layout, one option chip of a finished progress row. The
 * fields carry the short names OptionsAfterDoneAdapter reads them by: a the root, b the icon, c the
 * title and d the root again, as the row view the generated class keeps.
 */
public final class OptionAfterProcessingDoneLayoutBinding {

    public final LinearLayout a;
    public final ImageView b;
    public final TextView c;
    public final LinearLayout d;

    public OptionAfterProcessingDoneLayoutBinding(LinearLayout rootView, ImageView itemIcon, TextView itemTitle,
                                                  LinearLayout root) {
        this.a = rootView;
        this.b = itemIcon;
        this.c = itemTitle;
        this.d = root;
    }
}
