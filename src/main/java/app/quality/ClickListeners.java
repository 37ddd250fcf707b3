/*
 * Gives a text view an OptionClickListener whose type picks the action run on tap, replacing any
 * click listener set before.
 */
package app.quality;

import android.widget.TextView;

public final class ClickListeners {
    public static void bindClickListener(QualityCompressFragment owner, int type,
                                         TextView view) {
        view.setOnClickListener(new OptionClickListener(owner, type));
    }
}
