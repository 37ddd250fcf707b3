package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the trimmer's customizedCompressionOption include: the frame-rate, bit-rate and
 * resolution rows. Their labels are accepted and not kept.
 */
public final class CustomizedOptionBinding {

    public final ConstraintLayout rootView;
    public final TextView bitRateValue;
    public final TextView frameRateValue;
    public final TextView resolutionValue;

    public CustomizedOptionBinding(ConstraintLayout rootView, TextView bitRateLabel, TextView bitRateValue,
                                   TextView frameRateLabel, TextView frameRateValue, TextView resolutionLabel,
                                   TextView resolutionValue) {
        this.rootView = rootView;
        this.bitRateValue = bitRateValue;
        this.frameRateValue = frameRateValue;
        this.resolutionValue = resolutionValue;
    }
}
