/*
 * Binds one of two option card layouts, adjust volume or trim video, each of which needs a
 * description, a title and a premium icon. Each bind method looks up its three children by id in
 * its own order and throws NullPointerException naming the first one missing. The two constructors
 * take the same five types in different orders and are chosen by overload resolution; both keep
 * only the card and the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.tormero.videocompressor.R;

import androidx.viewbinding.ViewBindings;

public final class OptionRowBinding {

    /**
     * Set from the cardView parameter rather than root; both bind methods pass the same card for
     * both, so the two agree.
     */
    public final CardView rootView;
    public final AppCompatTextView titleText;

    /**
     * Used by bindTrimVideo. Only the card and the title are kept.
     */
    public OptionRowBinding(CardView root, ImageView premiumIcon, TextView descriptionText,
                             CardView cardView, AppCompatTextView titleText) {
        this.rootView = cardView;
        this.titleText = titleText;
    }

    /**
     * Matches bindAdjustVolume's argument order. Only the card and the title are kept.
     */
    public OptionRowBinding(CardView root, TextView descriptionText,
                             CardView cardView, AppCompatTextView titleText,
                             ImageView premiumIcon) {
        this.rootView = cardView;
        this.titleText = titleText;
    }

    public static OptionRowBinding bindAdjustVolume(View rootView) {
        int id;
        missingId:
        {
            id = R.id.adjustVolumeDescription;
            TextView adjustVolumeDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (adjustVolumeDescription != null) {
                // The root is cast only after the description is found, so a missing description
                // reports its id even when the root is not a CardView.
                CardView adjustVolumeCard = (CardView) rootView;
                id = R.id.adjustVolumeTitle;
                AppCompatTextView adjustVolumeTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (adjustVolumeTitle != null) {
                    id = R.id.premiumIcon;
                    ImageView premiumIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (premiumIcon != null) {
                        // Argument types select the second constructor; the premium icon is
                        // required to exist but is discarded.
                        return new OptionRowBinding(adjustVolumeCard,
                                adjustVolumeDescription, adjustVolumeCard, adjustVolumeTitle,
                                premiumIcon);
                    }
                }
            }
            // Reached only when a lookup returns null.
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    public static OptionRowBinding bindTrimVideo(View rootView) {
        int id;
        missingId:
        {
            // Here the premium icon is checked first, so when it and the title are both absent the
            // message names premiumIcon.
            id = R.id.premiumIcon;
            ImageView premiumIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (premiumIcon != null) {
                id = R.id.trimVideoDescription;
                TextView trimVideoDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (trimVideoDescription != null) {
                    CardView trimVideoCard = (CardView) rootView;
                    id = R.id.trimVideoTitle;
                    AppCompatTextView trimVideoTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                    if (trimVideoTitle != null) {
                        // Argument types select the first constructor.
                        return new OptionRowBinding(trimVideoCard, premiumIcon,
                                trimVideoDescription, trimVideoCard, trimVideoTitle);
                    }
                }
            }
            break missingId;
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
