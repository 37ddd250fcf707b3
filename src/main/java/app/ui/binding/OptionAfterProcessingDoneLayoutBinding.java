package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of option_after_processing_done_layout, one option chip of a finished progress row. The
 * root passed a second time, as the row view, is not kept.
 */
public final class OptionAfterProcessingDoneLayoutBinding {

    public final LinearLayout rootView;
    public final ImageView itemIcon;
    public final TextView itemTitle;

    public OptionAfterProcessingDoneLayoutBinding(LinearLayout rootView, ImageView itemIcon, TextView itemTitle,
                                                  LinearLayout root) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }
}
