package options;

import com.tormero.videocompressor.models.CodecOption;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Video codecs. value is the FFmpeg codec name, the same name FFprobe reports as codec_name, so a
 * probed codec finds its entry. Id 2 (H.264) is the default.
 */
public final class CodecNames {

    public static final CodecNames INSTANCE = new CodecNames();

    public static final List<CodecOption> codecOptions = new ArrayList<>();

    static {
        codecOptions.add(new CodecOption(1, "H.265 (HEVC)", "H.265", "hevc", false));
        codecOptions.add(new CodecOption(2, "H.264 (AVC)", "H.264", "h264", false));
        codecOptions.add(new CodecOption(3, "MPEG-4 Part 2", "MPEG-4", "mpeg4", false));
        codecOptions.add(new CodecOption(4, "VP8", "VP8", "vp8", false));
        codecOptions.add(new CodecOption(5, "VP9", "VP9", "vp9", false));
    }

    private CodecNames() {
    }

    // A new object on every call, so callers never change the shared list entry
    public static final CodecOption getDefaultCodecOption() {
        return new CodecOption(2, "H.264 (AVC)", "H.264", "h264", false);
    }

    // The codec with this id; the default when none has it
    public static final CodecOption getCodec(int id) {
        for (CodecOption option : codecOptions) {
            if (option.getId() == id) {
                return option;
            }
        }
        return getDefaultCodecOption();
    }

    // Finds a codec by its FFmpeg name; the default when none matches (or value is null)
    public static final CodecOption findByValue(String value) {
        for (CodecOption option : codecOptions) {
            if (Objects.equals(option.getValue(), value)) {
                return option;
            }
        }
        return getDefaultCodecOption();
    }
}
