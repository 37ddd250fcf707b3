package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of option_after_processing_done_layout, one option chip of a finished progress row. The
 * fields carry the short names OptionsAfterDoneAdapter reads them by: a the root, b the icon and c
 * the title. The root passed a second time, as the row view, is not kept.
 */
public final class OptionAfterProcessingDoneLayoutBinding {

    public final LinearLayout a;
    public final ImageView b;
    public final TextView c;

    public OptionAfterProcessingDoneLayoutBinding(LinearLayout rootView, ImageView itemIcon, TextView itemTitle,
                                                  LinearLayout root) {
        this.a = rootView;
        this.b = itemIcon;
        this.c = itemTitle;
    }
}
