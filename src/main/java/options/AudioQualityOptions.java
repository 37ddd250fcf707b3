package options;

import com.tormero.videocompressor.models.AudioQualityOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Quality levels 0 to 9, where a lower number is labelled better. In the list only level 0 is
 * flagged true.
 */
public final class AudioQualityOptions {
    // Singleton instance
    public static final AudioQualityOptions INSTANCE = new AudioQualityOptions();

    // Static list of audio quality options
    public static final List<AudioQualityOption> audioQualityOptions = new ArrayList<>();

    // Static initializer block to populate the quality options
    static {
        audioQualityOptions.add(new AudioQualityOption(0, "0 (Best)", 0, true));
        audioQualityOptions.add(new AudioQualityOption(1, "1", 1, false));
        audioQualityOptions.add(new AudioQualityOption(2, "2", 2, false));
        audioQualityOptions.add(new AudioQualityOption(3, "3 (Good)", 3, false));
        audioQualityOptions.add(new AudioQualityOption(4, "4", 4, false));
        audioQualityOptions.add(new AudioQualityOption(5, "5 (Medium)", 5, false));
        audioQualityOptions.add(new AudioQualityOption(6, "6", 6, false));
        audioQualityOptions.add(new AudioQualityOption(7, "7 (Low)", 7, false));
        audioQualityOptions.add(new AudioQualityOption(8, "8", 8, false));
        audioQualityOptions.add(new AudioQualityOption(9, "9 (Lowest)", 9, false));
    }

    // Finds an AudioQualityOption by value, defaulting to (0) Best if not found
    public final AudioQualityOption findByValue(Integer targetValue) {
        for (AudioQualityOption option : audioQualityOptions) {
            // The null check comes first, so a null target never reaches the comparison and
            // matches nothing.
            if (targetValue != null && option.getValue() == targetValue) {
                return option;
            }
        }
        // Return default (0) Best quality option if no match is found
        return new AudioQualityOption(0, "0 (Best)", 0, false);
    }
}
