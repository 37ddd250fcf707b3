/*
 * Holds the popup's views as final fields, so the code that drives the popup reaches each one
 * directly instead of looking it up; the constructor stores every argument in the field of the
 * same name and does nothing else.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Binding of remove_watermark_popup_dialog.
 */
public final class RemoveWatermarkPopupDialogBinding {

    public final ConstraintLayout root;
    public final View divider4;
    public final ProgressBar loadingView;
    public final NestedScrollView nestedScrollView;
    public final TextView noThanksButton;
    public final LinearLayout proFeatures;
    public final TextView upgradeButton;
    /**
     * An ExoPlayer PlayerView, so it shows only what a player attached to it plays.
     */
    public final PlayerView videoView;
    public final TextView whyMessage;
    public final TextView whyText;

    /**
     * No argument is checked, so a null passed here stays null in its field.
     */
    public RemoveWatermarkPopupDialogBinding(ConstraintLayout root, View divider4, ProgressBar loadingView,
                                             NestedScrollView nestedScrollView, TextView noThanksButton,
                                             LinearLayout proFeatures, TextView upgradeButton, PlayerView videoView,
                                             TextView whyMessage, TextView whyText) {
        this.root = root;
        this.divider4 = divider4;
        this.loadingView = loadingView;
        this.nestedScrollView = nestedScrollView;
        this.noThanksButton = noThanksButton;
        this.proFeatures = proFeatures;
        this.upgradeButton = upgradeButton;
        this.videoView = videoView;
        this.whyMessage = whyMessage;
        this.whyText = whyText;
    }
}
