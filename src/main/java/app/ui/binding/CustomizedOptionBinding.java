package app.ui.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of the trimmer's customizedCompressionOption include: the frame-rate, bit-rate and
 * resolution rows.
 */
public final class CustomizedOptionBinding {

    public final ConstraintLayout rootView;
    public final TextView bitRateLabel;
    public final TextView bitRateValue;
    public final TextView frameRateLabel;
    public final TextView frameRateValue;
    public final TextView resolutionLabel;
    public final TextView resolutionValue;

    public CustomizedOptionBinding(ConstraintLayout rootView, TextView bitRateLabel, TextView bitRateValue,
                                   TextView frameRateLabel, TextView frameRateValue, TextView resolutionLabel,
                                   TextView resolutionValue) {
        this.rootView = rootView;
        this.bitRateLabel = bitRateLabel;
        this.bitRateValue = bitRateValue;
        this.frameRateLabel = frameRateLabel;
        this.frameRateValue = frameRateValue;
        this.resolutionLabel = resolutionLabel;
        this.resolutionValue = resolutionValue;
    }
}
