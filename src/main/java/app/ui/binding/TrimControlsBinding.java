/*
 * Holds the volume, trim and speed controls of one layout, passed in by the caller. The
 * constructor takes twenty-nine arguments by position and keeps eighteen. It drops six TextViews,
 * three CardViews and two Guidelines.
 */
package app.ui.binding;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import options.MuteOptionBinding;

public final class TrimControlsBinding {

    public final ConstraintLayout rootView;
    public final OptionRowBinding volumeRow;
    public final SeekBar volumeSeekBar;
    public final TextView volumeLabel;
    public final CodecInfoBinding codecInfo;
    public final TextView formatLabel;
    public final TextView durationLabel;
    public final TextView sizeLabel;
    public final CheckBox normalizeCheckBox;
    public final ConstraintLayout trimRow;
    public final SeekBar trimSeekBar;
    public final TextView trimLabel;
    public final MuteOptionBinding trimPreview;
    public final CheckBox loopCheckBox;
    public final ConstraintLayout speedRow;
    public final SeekBar speedSeekBar;
    public final TextView speedValue;
    public final OptionRowBinding speedOption;

    /**
     * The three SeekBars at positions 4, 17 and 27 become volumeSeekBar, trimSeekBar and
     * speedSeekBar in that order.
     */
    public TrimControlsBinding(ConstraintLayout root,
                                OptionRowBinding offerClaimContainer, TextView itemCount,
                                SeekBar loadMoreButtonShimmer, TextView allOffersLink,
                                CodecInfoBinding payment, TextView offersHeading,
                                TextView sideLayout, TextView address, TextView params,
                                TextView info, TextView status, CheckBox cardToolbar, CardView cardView,
                                ConstraintLayout dailyTimeLayout, TextView motionTimeHeading, SeekBar tvTimerHeading,
                                TextView totalTimeLabel, Guideline diagOffsetTextAdvantages, Guideline diagOffsetTextBenefits,
                                CardView cardView2, MuteOptionBinding viewZeroOfferAnimator, CheckBox cardView3,
                                CardView keepConnectedLayout, ConstraintLayout parentLayout, TextView tvPlanAdvantages,
                                SeekBar tvFooterLinks, TextView constraintLayout4, OptionRowBinding privacyPolicyLabel) {
        this.rootView = root;
        this.volumeRow = offerClaimContainer;
        this.volumeSeekBar = loadMoreButtonShimmer;
        this.volumeLabel = allOffersLink;
        this.codecInfo = payment;
        // Of the six TextViews from offersHeading to status, only every second one is kept:
        // sideLayout, params and status become formatLabel, durationLabel and sizeLabel.
        this.formatLabel = sideLayout;
        this.durationLabel = params;
        this.sizeLabel = status;
        // Both CheckBoxes are kept, cardToolbar as normalizeCheckBox and cardView3 as
        // loopCheckBox; despite its name cardView3 is a CheckBox.
        this.normalizeCheckBox = cardToolbar;
        // trimRow and speedRow take the first and second inner ConstraintLayouts.
        this.trimRow = dailyTimeLayout;
        this.trimSeekBar = tvTimerHeading;
        this.trimLabel = totalTimeLabel;
        this.trimPreview = viewZeroOfferAnimator;
        this.loopCheckBox = cardView3;
        this.speedRow = parentLayout;
        this.speedSeekBar = tvFooterLinks;
        this.speedValue = constraintLayout4;
        // volumeRow and speedOption hold the first and last OptionRowBinding arguments;
        // trimPreview holds a MuteOptionBinding.
        this.speedOption = privacyPolicyLabel;
    }
}
