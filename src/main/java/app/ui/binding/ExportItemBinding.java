/*
 * Holds the title, description and content container of an export list item.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ExportItemBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final ConstraintLayout containerLayout;

    /**
     * root, tvDay and ivIcon are accepted but not kept, so the binding exposes no root view.
     */
    public ExportItemBinding(ConstraintLayout root, TextView tvDay, ImageView ivIcon,
                              TextView tvTitle, TextView tvDescription, ConstraintLayout clContent) {
        this.titleText = tvTitle;
        this.subtitleText = tvDescription;
        this.containerLayout = clContent;
    }
}
