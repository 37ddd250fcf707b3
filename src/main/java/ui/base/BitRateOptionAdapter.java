/*
 * Binds one row per BitRateOption that BitRateCalculator builds for the context. The list is
 * public so the owning sheet can mark the selected option before attaching the adapter. Each row
 * gets a click handler made from its holder, option and position, and the holder carries the
 * listener that receives picks.
 */
package ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;

import app.velrazo.OptionClickListener;
import compression.BitRateCalculator;

import java.util.List;

/**
 * Rows of the video bit-rate choices ("set custom value", "original", then the quality steps), each
 * with its title, its kbps range and a selection overlay.
 */
public final class BitRateOptionAdapter extends RecyclerView.Adapter<BitRateOptionAdapter.BitRateOptionViewHolder> {

    /**
     * BitRateOptionFragment implements this; it forwards the option and row index to its own
     * listener and then dismisses itself.
     */
    public interface BitRateOptionListener {
        void onOptionSelected(BitRateOption option, int index);
    }

    public final LayoutInflater inflater;
    public final BitRateOptionListener listener;
    public final List<BitRateOption> options;

    public BitRateOptionAdapter(Context context, BitRateOptionListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // The options are built once here. Selection flags set on them later show on the next
        // bind, because onBindViewHolder reads them each time.
        this.options = new BitRateCalculator(context).options;
    }

    public static final class BitRateOptionViewHolder extends RecyclerView.ViewHolder {
        public final BitRateOptionListener listener;
        public final TextView titleView;
        public final TextView rangeView;
        public final View overlayView;

        public BitRateOptionViewHolder(View view, BitRateOptionListener listener) {
            super(view);
            this.listener = listener;
            titleView = view.findViewById(R.id.bitRateTitleView);
            rangeView = view.findViewById(R.id.bitRateRangeView);
            overlayView = view.findViewById(R.id.selectionOverlay);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public BitRateOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BitRateOptionViewHolder(inflater.inflate(R.layout.bit_rate_option_single_row, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(BitRateOptionViewHolder holder, int position) {
        BitRateOption option = options.get(position);
        holder.titleView.setText(option.getTitle());
        holder.rangeView.setText(option.getRange());
        // The overlay must be set on every bind because holders are recycled between rows;
        // otherwise a row could keep the previous row's highlight.
        holder.overlayView.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        // A fresh handler is made on each bind, so a recycled holder never keeps the option or
        // position of the row it showed before.
        holder.itemView.setOnClickListener(new OptionClickListener(holder, option, position));
    }
}
