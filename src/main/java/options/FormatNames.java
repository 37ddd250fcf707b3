package options;

import com.tormero.videocompressor.models.FormatOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Video output formats with ids 2-10 and 20-25. Extensions include the leading dot. Id 2 (MP4) is
 * the free format and the default. The audio codec each id gets is chosen in VideoCompressor.
 */
public final class FormatNames {

    public static final FormatNames INSTANCE = new FormatNames();

    public static final List<FormatOption> FORMAT_OPTIONS = new ArrayList<>();

    static {
        FORMAT_OPTIONS.add(new FormatOption(2, "MP4", ".mp4", false, false));
        FORMAT_OPTIONS.add(new FormatOption(3, "MKV", ".mkv", true, false));
        FORMAT_OPTIONS.add(new FormatOption(4, "MOV", ".mov", true, false));
        FORMAT_OPTIONS.add(new FormatOption(5, "3GP", ".3gp", true, false));
        FORMAT_OPTIONS.add(new FormatOption(6, "3G2", ".3g2", true, false));
        FORMAT_OPTIONS.add(new FormatOption(7, "VOB", ".vob", true, false));
        FORMAT_OPTIONS.add(new FormatOption(8, "TS", ".ts", true, false));
        FORMAT_OPTIONS.add(new FormatOption(9, "F4V", ".f4v", true, false));
        FORMAT_OPTIONS.add(new FormatOption(10, "M4V", ".m4v", true, false));
        FORMAT_OPTIONS.add(new FormatOption(20, "M2TS", ".m2ts", true, false));
        FORMAT_OPTIONS.add(new FormatOption(21, "AVI", ".avi", true, false));
        FORMAT_OPTIONS.add(new FormatOption(22, "FLV", ".flv", true, false));
        FORMAT_OPTIONS.add(new FormatOption(23, "MPG", ".mpg", true, false));
        FORMAT_OPTIONS.add(new FormatOption(24, "WEBM", ".webm", true, false));
        FORMAT_OPTIONS.add(new FormatOption(25, "WMV", ".wmv", true, false));
    }

    private FormatNames() {
    }

    // A new object on every call, like FormatOptions.getDefaultFormat()
    public static final FormatOption getDefaultFormatOption() {
        return new FormatOption(2, "MP4", ".mp4", false, false);
    }

    // Finds a format by its extension; the default when none matches (or value is null)
    public static final FormatOption findByValue(String value) {
        for (FormatOption option : FORMAT_OPTIONS) {
            if (Objects.equals(option.getExtension(), value)) {
                return option;
            }
        }
        return getDefaultFormatOption();
    }
}
