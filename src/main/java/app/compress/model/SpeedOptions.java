/*
 * Keeps the fixed list of encoder speed choices, filled once when the class loads, and looks one
 * up by its preset value.
 */
package app.compress.model;

import com.tormero.videocompressor.models.SpeedOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedOptions {

    /**
     * Always null; the class is used only through its static members.
     */
    public static final SpeedOptions instance = null;

    /**
     * Shared static list; its order is the order of the two add calls below, so index 0 is the
     * normal preset.
     */
    public static final List<SpeedOption> options = new ArrayList<>();

    static {
        options.add(new SpeedOption(1, "Normal", "Smallest File Size", "veryfast", true));
        options.add(new SpeedOption(2, "Fast", "Medium File Size", "superfast", false));
    }

    // Falls back to the first (normal) option when no value matches
    public static final SpeedOption findByValue(String value) {
        Iterator<SpeedOption> it = options.iterator();
        while (it.hasNext()) {
            SpeedOption next = it.next();
            if (Intrinsics.areEqual(next.getValue(), value)) {
                return next;
            }
        }
        // Returns a new object built with the same arguments as the first list entry, not the
        // entry itself, so code comparing by identity sees a different instance.
        return new SpeedOption(1, "Normal", "Smallest File Size", "veryfast", true);
    }
}
