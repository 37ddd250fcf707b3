/*
 * Holds the root, the two buttons, the upgrade message and the wait time of an upgrade prompt; its
 * constructor takes thirteen views and drops the other eight.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SummaryBinding {

    public final ConstraintLayout rootView;
    public final TextView noThanksButton;
    public final TextView upgradeButton;
    public final TextView upgradeMessage;
    public final TextView waitTimeView;

    /**
     * Keeps root, the two buttons, the upgrade message and the wait time. The rest are dropped.
     */
    public SummaryBinding(ConstraintLayout root, View divider, TextView hiThere,
                           ImageView imageView2, ImageView imageView3, TextView noThanksButton,
                           LinearLayout proFeatures, TextView upgradeButton, ConstraintLayout upgradeHeader,
                           TextView upgradeMsg, TextView waitTimeView, TextView whyMessage, TextView whyText) {
        this.rootView = root;
        this.noThanksButton = noThanksButton;
        this.upgradeButton = upgradeButton;
        // upgradeMessage takes the upgradeMsg parameter; the similar whyMessage and whyText are
        // among those dropped.
        this.upgradeMessage = upgradeMsg;
        this.waitTimeView = waitTimeView;
    }
}
