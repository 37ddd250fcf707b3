/*
 * Keeps a list of bitrate options built with the context's strings, a custom entry, an original
 * entry and fixed values from 320 down to 32 Kbps, and maps a Kbps value to an option.
 * getBitRateOption first searches the list by valueInKBPS. On a miss, -1 or -2 yields a new
 * original option and any other value yields a new custom option labelled with that value.
 */
package options;

import android.content.Context;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import java.util.ArrayList;
import java.util.List;

public final class BitRateOptions {

    /**
     * Used for string lookups both when the list is built and when getBitRateOption makes an
     * option for a value not in the list.
     */
    public final Context context;

    public final List<BitRateOption> bitRateOptions;

    /**
     * For example, 128 matches the entry with id 8 and that same list object is returned, while
     * 500 misses and gives a new option with id -1, value 500 and a label built from "500Kbps".
     */
    public final BitRateOption getBitRateOption(int value) {
        Object foundItem = null;
        // The first match wins. With the list as the constructor builds it, -1 and -2 match its
        // first two entries here, so the switch sees them only if the list has been changed.
        for (Object item : bitRateOptions) {
            if (((BitRateOption) item).getValueInKBPS() == value) {
                foundItem = item;
                break;
            }
        }
        // Null here means no entry had this value.
        BitRateOption invoke = (BitRateOption) foundItem;
        if (invoke != null) {
            // found existing
            return invoke;
        } else {
            // not found in the existing list
            switch (value) {
                // On a miss, both the custom marker -1 and the original marker -2 give an original
                // option with isOriginal true.
                case -2:
                case -1: {
                    // The full video bitrate list is built here but never used; "ORIGINAL" is returned
                    List<BitRateOption> videoOptions = new ArrayList<>();
                    videoOptions.add(new BitRateOption(
                            -1,
                            context.getString(R.string.set_custom_value),
                            "",
                            -1,
                            false
                    ));
                    videoOptions.add(new BitRateOption(
                            -2,
                            context.getString(R.string.original),
                            "",
                            -2,
                            true
                    ));
                    videoOptions.add(new BitRateOption(
                            1,
                            context.getString(R.string.low),
                            "(400 Kbps)",
                            400,
                            false
                    ));
                    videoOptions.add(new BitRateOption(
                            2,
                            context.getString(R.string.medium),
                            "(800~1200 Kbps)",
                            1000,
                            false
                    ));
                    videoOptions.add(new BitRateOption(
                            3,
                            context.getString(R.string.good),
                            "(1500~2000 kbps)",
                            2000,
                            false
                    ));
                    videoOptions.add(new BitRateOption(
                            4,
                            context.getString(R.string.high),
                            "(2000~3000 kbps)",
                            3000,
                            false
                    ));
                    videoOptions.add(new BitRateOption(
                            5,
                            context.getString(R.string.hd),
                            "(3000~4000 kbps)",
                            4000,
                            false
                    ));
                    // “ORIGINAL”
                    return new BitRateOption(
                            -2,
                            context.getString(R.string.original),
                            "",
                            -2,
                            /* isOriginal = */ true
                    );
                }
                // Zero and negative values other than -1 and -2 also land here, so 0 becomes a
                // custom option labelled from "0Kbps".
                default:
                    // anything else is “custom X Kbps”
                    String placeholder = context.getString(
                            R.string.custom_bitrate_placeholder,
                            value + "Kbps"
                    );
                    return new BitRateOption(
                            -1,
                            placeholder,
                            "",
                            value,
                            false
                    );
            }
        }
    }

    /**
     * The entries go in display order: the custom entry, then original, then the fixed values in
     * descending order with ids 6 to 12.
     */
    public BitRateOptions(Context ctx) {
        this.context = ctx;

        List<BitRateOption> list = new ArrayList<>();
        list.add(new BitRateOption(
                -1,
                context.getString(R.string.set_custom_value),
                "",
                -1,
                false
        ));
        list.add(new BitRateOption(
                -2,
                context.getString(R.string.original),
                "",
                -2,
                true
        ));
        // The fixed bitrates use literal labels, not resource strings, so they are the same in
        // every locale.
        list.add(new BitRateOption(6, "320 Kbps", "", 320, false));
        list.add(new BitRateOption(7, "256 Kbps", "", 256, false));
        list.add(new BitRateOption(8, "128 Kbps", "", 128, false));
        list.add(new BitRateOption(9, "96 Kbps", "", 96, false));
        list.add(new BitRateOption(10, "64 kbps", "", 64, false));
        list.add(new BitRateOption(11, "56 kbps", "", 56, false));
        list.add(new BitRateOption(12, "32 kbps", "", 32, false));

        this.bitRateOptions = list;
    }
}
