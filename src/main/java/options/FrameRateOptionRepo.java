package options;

import com.tormero.videocompressor.models.FrameRateOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The fixed frame rates offered as output choices, and the lookups that turn a typed or stored
 * rate into an option. -2.0 stands for "keep the original rate" and -1.0 for "custom".
 */
public class FrameRateOptionRepo {

    // Same rates and order as the frame-rate list sheet (frameRate/FrameRateOptionAdapter).
    private static final double[] RATES = {60.0, 30.0, 29.7, 25.0, 24.0, 23.9, 15.0, 14.9, 12.5};

    public final List<FrameRateOption> options = new ArrayList<>();

    public FrameRateOptionRepo() {
        for (double rate : RATES) {
            options.add(new FrameRateOption(String.valueOf(rate), rate, false));
        }
    }

    /** The listed option with exactly this rate, or a custom option carrying it. */
    public FrameRateOption optionFor(double value) {
        for (FrameRateOption option : options) {
            if (option.getValue() == value) {
                return option;
            }
        }
        return customOption(value);
    }

    /** The "original frame rate" option (-2.0). */
    public FrameRateOption defaultOption() {
        return new FrameRateOption(originalTitle(), -2.0, true);
    }

    /** An option for a rate that has no row of its own, titled by the rate, e.g. "27.0". */
    public FrameRateOption customOption(double value) {
        return new FrameRateOption(String.valueOf(value), value, false);
    }

    protected String originalTitle() {
        return "Original";
    }
}
