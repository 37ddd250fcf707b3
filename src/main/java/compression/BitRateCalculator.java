/*
 * Builds a fixed list of seven bit-rate options in display order, resolving their titles through
 * the Context given at construction.
 */
package compression;

import android.content.Context;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The video bit-rate choices (kbps): "set custom value" (-1), "original" (-2) and five quality
 * steps, with their titles from the app's resources.
 */
public final class BitRateCalculator {

    public final List<BitRateOption> options;

    public BitRateCalculator(Context context) {
        List<BitRateOption> list = new ArrayList<>();
        // The two special entries carry the same sentinel as their first and fourth argument, and
        // an empty range text.
        list.add(new BitRateOption(-1, context.getString(R.string.set_custom_value), "", -1, false));
        list.add(new BitRateOption(-2, context.getString(R.string.original), "", -2, true));
        list.add(new BitRateOption(1, context.getString(R.string.low), "(400 Kbps)", 400, false));
        // For the quality steps the first argument runs 1 to 5, and the fourth is a kbps figure
        // inside the range text, e.g. 1000 for 800~1200.
        list.add(new BitRateOption(2, context.getString(R.string.medium), "(800~1200 Kbps)", 1000, false));
        list.add(new BitRateOption(3, context.getString(R.string.good), "(1500~2000 kbps)", 2000, false));
        list.add(new BitRateOption(4, context.getString(R.string.high), "(2000~3000 kbps)", 3000, false));
        list.add(new BitRateOption(5, context.getString(R.string.hd), "(3000~4000 kbps)", 4000, false));
        this.options = list;
    }
}
