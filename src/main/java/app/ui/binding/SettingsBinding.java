/*
 * Binds the home content layout. bind finds nine required views by id, wraps the nested battery
 * warning card in its own NavigationBinding and passes everything to the constructor, with null in
 * every position it does not keep. The binding holds no reference to the root it was built from.
 * It sits between two other bindings: NavigationBinding.inflate calls bind here for the included
 * home layout, and bind here calls NavigationBinding.bind for the warning card.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.tormero.videocompressor.R;

/**
 * Binding of home_activity_content (the included homeActivityLayout of activity_home). Keeps seven
 * cards, the nested battery-warning card binding and the toolbar. Every other parameter,
 * including root, is accepted and dropped.
 */
public final class SettingsBinding {

    /**
     * velneRaCard through videoToAudioCard are each a required view, so none of these fields is
     * null after bind returns.
     */
    public final CardView velneRaCard;
    /**
     * A nested binding, not a view; its own getters reach the card's close icon and buttons.
     */
    public final NavigationBinding batteryOptimizationWarningCard;
    public final CardView convertFormatCard;
    public final CardView docScannerAdCard;
    public final CardView fastCompressCard;
    public final Toolbar homeScreenToolbar;
    public final CardView imageCompressorAdCard;
    public final CardView trimVideoCard;
    public final CardView videoToAudioCard;

    /**
     * Several same-typed CardView and TextView parameters are told apart only by position.
     * conversationBox, messageHeader, contentContainer, rvCoupons, nameCardCvv, card and
     * returnLinearLayout become the velneRa, convert format, doc scanner, fast compress, image
     * compressor, trim and video to audio cards, and homeScreenToolbar takes appBar, not
     * topScrollable.
     */
    public SettingsBinding(ConstraintLayout root, AppCompatTextView progressBar, CardView velneRaCard, ImageView appLogo, NavigationBinding batteryOptimizationWarningCard, TextView versionLabel,
                            View infoCardValue, AppCompatTextView onboardingCard, CardView convertFormatCard,
                            ImageView attachment, TextView messageDateTime, View otherUserMessage, TextView messageText,
                            CardView docScannerAdCard, AppCompatTextView nameText, ImageView rvItems, CardView fastCompressCard,
                            ImageView couponApply, AppBarLayout topScrollable, Toolbar homeScreenToolbar, TextView namesTitle,
                            CardView imageCompressorAdCard, AppCompatTextView nameExpiryHeading, ImageView cardLinearLayout, AppCompatTextView textViewOne,
                            TextView fullQuestionnaireValue, View timeline, NestedScrollView shortQuestionnaire, AppCompatTextView statusLabel,
                            CardView trimVideoCard, ImageView attachmentThree, AppCompatTextView returnDateHeading, CardView videoToAudioCard,
                            ImageView rvPayments) {
        // Kept arguments sit at positions 3, 5, 9, 14, 17, 20, 22, 30 and 33 of the 34; root at
        // position 1 and the other 24 are dropped.
        this.velneRaCard = velneRaCard;
        this.batteryOptimizationWarningCard = batteryOptimizationWarningCard;
        this.convertFormatCard = convertFormatCard;
        this.docScannerAdCard = docScannerAdCard;
        this.fastCompressCard = fastCompressCard;
        this.homeScreenToolbar = homeScreenToolbar;
        this.imageCompressorAdCard = imageCompressorAdCard;
        this.trimVideoCard = trimVideoCard;
        this.videoToAudioCard = videoToAudioCard;
    }

    /**
     * Binds the views of home_activity_content that this binding keeps; the parameters it drops
     * are passed as null.
     */
    public static SettingsBinding bind(View rootView) {
        // The warning card is looked up and bound first, so a view missing inside it throws from
        // NavigationBinding.bind with that inner view's id before any card here is checked.
        int id = R.id.batteryOptimizationWarningCard;
        View batteryOptimizationWarningCard = ViewBindings.findChildViewById(rootView, id);
        if (batteryOptimizationWarningCard != null) {
            // NavigationBinding.bind needs the card's close icon and three text buttons; if any is
            // absent, the whole bind fails.
            NavigationBinding batteryOptimizationWarningCardBinding = NavigationBinding.bind(batteryOptimizationWarningCard);
            id = R.id.convertFormatCard;
            // The remaining lookups run in name order, convertFormatCard through videoToAudioCard;
            // if trimVideoCard and velneRaCard are both absent, the message names trimVideoCard
            // because it is checked first.
            CardView convertFormatCard = ViewBindings.findChildViewById(rootView, id);
            if (convertFormatCard != null) {
                id = R.id.docScannerAdCard;
                CardView docScannerAdCard = ViewBindings.findChildViewById(rootView, id);
                if (docScannerAdCard != null) {
                    id = R.id.fastCompressCard;
                    CardView fastCompressCard = ViewBindings.findChildViewById(rootView, id);
                    if (fastCompressCard != null) {
                        id = R.id.homeScreenToolbar;
                        // homeScreenToolbar is the only required view here that is neither a card
                        // nor the warning card.
                        Toolbar homeScreenToolbar = ViewBindings.findChildViewById(rootView, id);
                        if (homeScreenToolbar != null) {
                            id = R.id.imageCompressorAdCard;
                            CardView imageCompressorAdCard = ViewBindings.findChildViewById(rootView, id);
                            if (imageCompressorAdCard != null) {
                                id = R.id.trimVideoCard;
                                CardView trimVideoCard = ViewBindings.findChildViewById(rootView, id);
                                if (trimVideoCard != null) {
                                    id = R.id.velneRaCard;
                                    CardView velneRaCard = ViewBindings.findChildViewById(rootView, id);
                                    if (velneRaCard != null) {
                                        id = R.id.videoToAudioCard;
                                        CardView videoToAudioCard = ViewBindings.findChildViewById(rootView, id);
                                        if (videoToAudioCard != null) {
                                            // The root is cast to ConstraintLayout and then
                                            // dropped by the constructor; position 19, the
                                            // AppBarLayout slot, gets null, and the toolbar found
                                            // above goes to position 20.
                                            return new SettingsBinding((ConstraintLayout) rootView, null, velneRaCard, null,
                                                    batteryOptimizationWarningCardBinding, null, null, null, convertFormatCard,
                                                    null, null, null, null, docScannerAdCard, null, null, fastCompressCard,
                                                    null, null, homeScreenToolbar, null, imageCompressorAdCard, null, null, null,
                                                    null, null, null, null, trimVideoCard, null, null, videoToAudioCard, null);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup here returned null; id then holds that view's id, and
        // getResourceName turns it into the name shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
