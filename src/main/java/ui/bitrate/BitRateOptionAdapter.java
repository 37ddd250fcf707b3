/*
 * Supplies a RecyclerView with bit-rate choices. The constructor builds a fixed list of nine
 * options. onCreateViewHolder inflates a row and caches its three views in a
 * BitRateOptionViewHolder, and onBindViewHolder copies one option's title, range and selected
 * state into that row. The options list is public, so a caller can change each option's selected
 * flag and then refresh the adapter. Row taps go through an OptionClickListener built from the
 * holder, the option and its position, and each holder carries the BitRateOptionListener that the
 * adapter received.
 */
package ui.bitrate;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.OptionClickListener;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import java.util.ArrayList;
import java.util.List;

public final class BitRateOptionAdapter extends RecyclerView.Adapter<BitRateOptionAdapter.BitRateOptionViewHolder> {

    public final BitRateOptionListener listener;
    public final LayoutInflater inflater;
    public List<BitRateOption> options;

    public BitRateOptionAdapter(Context context, BitRateOptionListener listener) {
        this.listener = listener;

        List<BitRateOption> list = new ArrayList<>();
        this.options = list;

        this.inflater = LayoutInflater.from(context);

        // The first two entries take their titles from string resources and use negative numbers
        // where the other entries give a rate. Only the second entry, "original", passes true as
        // its last argument.
        String str = context.getString(R.string.set_custom_value);
        Intrinsics.checkNotNullExpressionValue(str, "context.getString(R.string.set_custom_value)");
        list.add(new BitRateOption(-1, str, "", -1, false));

        String str2 = context.getString(R.string.original);
        Intrinsics.checkNotNullExpressionValue(str2, "context.getString(R.string.original)");
        list.add(new BitRateOption(-2, str2, "", -2, true));

        // These are fixed rates from 320 down to 32. Each title is written out, the same number is
        // passed as the rate value, and the ids continue from 6.
        list.add(new BitRateOption(6, "320 Kbps", "", 320, false));
        list.add(new BitRateOption(7, "256 Kbps", "", 256, false));
        list.add(new BitRateOption(8, "128 Kbps", "", 128, false));
        list.add(new BitRateOption(9, "96 Kbps", "", 96, false));
        list.add(new BitRateOption(10, "64 kbps", "", 64, false));
        list.add(new BitRateOption(11, "56 kbps", "", 56, false));
        list.add(new BitRateOption(12, "32 kbps", "", 32, false));

        this.options = list;
    }

    @Override
    public BitRateOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = inflater.inflate(R.layout.bit_rate_option_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new BitRateOptionViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(BitRateOptionViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // RecyclerView passes a position between 0 and getItemCount() - 1, so get() stays in range
        // while the list is unchanged.
        BitRateOption option = options.get(position);
        Intrinsics.checkNotNullParameter(option, "option");

        // Set option title
        holder.titleView.setText(option.getTitle());
        // Set range text
        holder.rangeView.setText(option.getRange());

        // 0 is View.VISIBLE and 8 is View.GONE. Only a selected option shows its overlay, and an
        // unselected row reserves no space for it.
        holder.overlayView.setVisibility(option.isSelected() ? 0 : 8);
        // A new listener is attached on each bind, so a recycled row never keeps the option or
        // position of its previous item.
        holder.itemView.setOnClickListener(new OptionClickListener(holder, option, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    /**
     * Looks up the title, range and overlay views once per inflated row. Each
     * checkNotNullExpressionValue throws if the layout lacks that id.
     */
    public static final class BitRateOptionViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView rangeView;
        public final View overlayView;
        public final BitRateOptionListener listener;
        public static final int defaultTag = 0;

        public BitRateOptionViewHolder(View view, BitRateOptionListener listener) {
            super(view);
            this.listener = listener;

            TextView titleView = (TextView) view.findViewById(R.id.bitRateTitleView);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.bitRateTitleView");
            this.titleView = titleView;

            TextView rangeView = (TextView) view.findViewById(R.id.bitRateRangeView);
            Intrinsics.checkNotNullExpressionValue(rangeView, "itemView.bitRateRangeView");
            this.rangeView = rangeView;

            View overlayView = view.findViewById(R.id.selectionOverlay);
            Intrinsics.checkNotNullExpressionValue(overlayView, "itemView.selectionOverlay");
            this.overlayView = overlayView;
        }
    }

    /**
     * Callback for a tapped option and its list position. BitRateOptionsSheet implements it to
     * pass the choice on and close itself.
     */
    public interface BitRateOptionListener {
        void onBitRateOptionClick(BitRateOption bitRateOption, int position);
    }
}
