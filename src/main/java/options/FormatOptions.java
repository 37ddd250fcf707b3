package options;

import com.tormero.videocompressor.models.FormatOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Audio output formats with ids 11 and 13–19. Extensions include the leading dot.
 */
public final class FormatOptions {

    // Singleton field; left unset
    public static final FormatOptions instance = null;

    // Static list of format options
    public static final List<FormatOption> formatOptions = new ArrayList<>();

    // Static initializer block to populate the formats
    static {
        formatOptions.add(new FormatOption(11, "MP3", ".mp3", false, false));
        formatOptions.add(new FormatOption(13, "M4A", ".m4a", true, false));
        formatOptions.add(new FormatOption(14, "AAC", ".aac", true, false));
        formatOptions.add(new FormatOption(15, "AMR", ".amr", true, false));
        formatOptions.add(new FormatOption(16, "WAV", ".wav", true, false));
        formatOptions.add(new FormatOption(17, "FLAC", ".flac", true, false));
        formatOptions.add(new FormatOption(18, "MID", ".mid", true, false));
        formatOptions.add(new FormatOption(19, "OGG", ".ogg", true, false));
    }

    // Static method to get the default format (MP3)
    public static final FormatOption getDefaultFormat() {
        // Builds a new object on every call, so it is never the same instance as the MP3 entry in
        // the list.
        return new FormatOption(11, "MP3", ".mp3", false, false);
    }

    // Static method to find a format by extension
    public static final FormatOption findFormatByExtension(String value) {
        for (FormatOption option : formatOptions) {
            if (Objects.equals(option.getExtension(), value)) {
                return option;
            }
        }
        return getDefaultFormat(); // Fallback to default if not found
    }
}
