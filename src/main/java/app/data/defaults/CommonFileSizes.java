/*
 * Holds a fixed, class-wide list of named file size presets, filled once in the static initializer
 * with four entries whose numeric value matches the megabyte figure in each label.
 */
package app.data.defaults;

import com.tormero.videocompressor.models.CommonFileSize;

import java.util.ArrayList;
import java.util.List;

/**
 * Common file size presets.
 */

public final class CommonFileSizes {
    public static final CommonFileSizes INSTANCE = null;

    public static final List<CommonFileSize> sizes;

    static {
        sizes = new ArrayList<>();
        sizes.add(new CommonFileSize("WhatsApp - 16 MB", 16.0));
        sizes.add(new CommonFileSize("Gmail/Yahoo/AOL - 25 MB", 25.0));
        sizes.add(new CommonFileSize("Outlook/Hotmail - 10 MB", 10.0));
        sizes.add(new CommonFileSize("GMX - 50 MB", 50.0));
    }
}
