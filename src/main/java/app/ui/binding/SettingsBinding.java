package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps seven cards, the nested navigation binding and the toolbar. Every other parameter,
 * including root, is accepted and dropped.
 */
public final class SettingsBinding {

    public final CardView firstCard;
    public final NavigationBinding navigationBar;
    public final CardView secondCard;
    public final CardView thirdCard;
    public final CardView fourthCard;
    public final Toolbar toolbar;
    public final CardView fifthCard;
    public final CardView sixthCard;
    public final CardView seventhCard;

    /**
     * Several same-typed CardView and TextView parameters are told apart only by position.
     * conversationBox, messageHeader, contentContainer, rvCoupons, nameCardCvv, card and
     * returnLinearLayout become the first to seventh cards, and toolbar takes appBar, not
     * topScrollable.
     */
    public SettingsBinding(ConstraintLayout root, AppCompatTextView progressBar, CardView conversationBox, ImageView appLogo, NavigationBinding bottomCard, TextView versionLabel,
                            View infoCardValue, AppCompatTextView onboardingCard, CardView messageHeader,
                            ImageView attachment, TextView messageDateTime, View otherUserMessage, TextView messageText,
                            CardView contentContainer, AppCompatTextView nameText, ImageView rvItems, CardView rvCoupons,
                            ImageView couponApply, AppBarLayout topScrollable, Toolbar appBar, TextView namesTitle,
                            CardView nameCardCvv, AppCompatTextView nameExpiryHeading, ImageView cardLinearLayout, AppCompatTextView textViewOne,
                            TextView fullQuestionnaireValue, View timeline, NestedScrollView shortQuestionnaire, AppCompatTextView statusLabel,
                            CardView card, ImageView attachmentThree, AppCompatTextView returnDateHeading, CardView returnLinearLayout,
                            ImageView rvPayments) {
        this.firstCard = conversationBox;
        this.navigationBar = bottomCard;
        this.secondCard = messageHeader;
        this.thirdCard = contentContainer;
        this.fourthCard = rvCoupons;
        this.toolbar = appBar;
        this.fifthCard = nameCardCvv;
        this.sixthCard = card;
        this.seventhCard = returnLinearLayout;
    }
}
