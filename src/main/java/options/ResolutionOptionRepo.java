package options;

import com.tormero.videocompressor.models.ResolutionOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The standard output resolutions, given by their short side (1080 means 1920 x 1080 or 1080 x
 * 1920), and the lookups that turn a typed or stored short side into an option. -2 stands for
 * "keep the original size" and -1 for "custom".
 */
public class ResolutionOptionRepo {

    private static final int[] THRESHOLDS = {1080, 720, 480, 360, 240};

    public final List<ResolutionOption> options = new ArrayList<>();

    public ResolutionOptionRepo() {
        for (int threshold : THRESHOLDS) {
            options.add(new ResolutionOption(threshold + "P", threshold, false));
        }
    }

    /** The listed option with this short side, or a custom option carrying it. */
    public ResolutionOption optionFor(int threshold) {
        for (ResolutionOption option : options) {
            if (option.getValue() == threshold) {
                return option;
            }
        }
        return customOption(threshold);
    }

    /** The "original size" option (-2). */
    public ResolutionOption defaultOption() {
        return new ResolutionOption(originalTitle(), -2, true);
    }

    /** An option for a short side that has no row of its own, titled like the others, e.g. "540P". */
    public ResolutionOption customOption(int threshold) {
        return new ResolutionOption(threshold + "P", threshold, false);
    }

    protected String originalTitle() {
        return "Original";
    }
}
