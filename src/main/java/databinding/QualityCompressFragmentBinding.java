/*
 * Holds the Quality tab's views, including three nested bindings for included layouts, as final
 * fields set once by the constructor. The controls come in parallel groups: bit rate, frame rate
 * and resolution each have a label, a seek bar and a value text, plus a fixed label and value
 * pair. Two check boxes each head a card with its own option container, one for percentage and one
 * for fixed value.
 */
package databinding;

import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.ui.binding.CodecInfoBinding;
import app.ui.binding.OptionRowBinding;
import options.MuteOptionBinding;

/** Binding of quality_compress_fragment (the Quality tab), built by QualityCompressFragment.onCreateView. */
public final class QualityCompressFragmentBinding {

    public final ConstraintLayout rootView;
    /**
     * A nested binding rather than a single view, as is trimOption; its own fields give the row's
     * inner views.
     */
    public final OptionRowBinding adjustVolume;
    public final TextView bitRateLabel;
    public final SeekBar bitRateSeekbar;
    public final TextView bitRateValue;
    public final CodecInfoBinding compressionProperty;
    /**
     * Text-only counterparts of the seek-bar controls above, with no SeekBar of their own.
     */
    public final TextView fixedBitRateLabel;
    public final TextView fixedBitRateValue;
    public final TextView fixedFrameRateLabel;
    public final TextView fixedFrameRateValue;
    public final TextView fixedResolutionLabel;
    public final TextView fixedResolutionValue;
    /**
     * Grouped with the two fixed-value containers next to it, mirroring the three percentage
     * fields below.
     */
    public final CheckBox fixedValueCheckBox;
    public final CardView fixedValueContainer;
    public final ConstraintLayout fixedValueOptionContainer;
    public final TextView frameRateLabel;
    public final SeekBar frameRateSeekbar;
    public final TextView frameRateValue;
    public final Guideline guideline;
    public final Guideline guideline2;
    public final CardView moreOptionCard;
    /**
     * The type is options.MuteOptionBinding, the mute check-box binding, because the single-type
     * import takes precedence over databinding.MuteOptionBinding in this same package. Removing
     * that import would make this name mean the purchase-sheet binding of this package instead.
     */
    public final MuteOptionBinding muteOption;
    public final CheckBox percentageCheckBox;
    public final CardView percentageContainer;
    public final ConstraintLayout percentageOptionContainer;
    public final TextView resolutionLabel;
    /**
     * The seek bars only hold views; this class has no mapping from a bar position to an option,
     * so that mapping lives in the code that reads them.
     */
    public final SeekBar resolutionSeekbar;
    public final TextView resolutionValue;
    public final OptionRowBinding trimOption;

    public QualityCompressFragmentBinding(ConstraintLayout rootView, OptionRowBinding adjustVolume, TextView bitRateLabel,
            SeekBar bitRateSeekbar, TextView bitRateValue, CodecInfoBinding compressionProperty,
            TextView fixedBitRateLabel, TextView fixedBitRateValue, TextView fixedFrameRateLabel,
            TextView fixedFrameRateValue, TextView fixedResolutionLabel, TextView fixedResolutionValue,
            CheckBox fixedValueCheckBox, CardView fixedValueContainer, ConstraintLayout fixedValueOptionContainer,
            TextView frameRateLabel, SeekBar frameRateSeekbar, TextView frameRateValue, Guideline guideline,
            Guideline guideline2, CardView moreOptionCard, MuteOptionBinding muteOption, CheckBox percentageCheckBox,
            CardView percentageContainer, ConstraintLayout percentageOptionContainer, TextView resolutionLabel,
            SeekBar resolutionSeekbar, TextView resolutionValue, OptionRowBinding trimOption) {
        // Assignments follow the parameter list one for one, so every field is set exactly once
        // and the class carries no other state.
        this.rootView = rootView;
        this.adjustVolume = adjustVolume;
        this.bitRateLabel = bitRateLabel;
        this.bitRateSeekbar = bitRateSeekbar;
        this.bitRateValue = bitRateValue;
        this.compressionProperty = compressionProperty;
        this.fixedBitRateLabel = fixedBitRateLabel;
        this.fixedBitRateValue = fixedBitRateValue;
        this.fixedFrameRateLabel = fixedFrameRateLabel;
        this.fixedFrameRateValue = fixedFrameRateValue;
        this.fixedResolutionLabel = fixedResolutionLabel;
        this.fixedResolutionValue = fixedResolutionValue;
        this.fixedValueCheckBox = fixedValueCheckBox;
        this.fixedValueContainer = fixedValueContainer;
        this.fixedValueOptionContainer = fixedValueOptionContainer;
        this.frameRateLabel = frameRateLabel;
        this.frameRateSeekbar = frameRateSeekbar;
        this.frameRateValue = frameRateValue;
        this.guideline = guideline;
        this.guideline2 = guideline2;
        this.moreOptionCard = moreOptionCard;
        this.muteOption = muteOption;
        this.percentageCheckBox = percentageCheckBox;
        this.percentageContainer = percentageContainer;
        this.percentageOptionContainer = percentageOptionContainer;
        this.resolutionLabel = resolutionLabel;
        this.resolutionSeekbar = resolutionSeekbar;
        this.resolutionValue = resolutionValue;
        this.trimOption = trimOption;
    }
}
