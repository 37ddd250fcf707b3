/*
 * RecyclerView adapter that lists the shared FormatNames.FORMAT_OPTIONS entries, one row each with
 * a title, a premium badge and a selection overlay. The constructor rewrites each option's premium
 * flag in that shared list and keeps the list itself rather than a copy, so flag and selection
 * changes are seen by everything else holding FORMAT_OPTIONS. Row clicks are wired at bind time to
 * a listener built from the holder, the option and its position.
 */
package zennetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.FormatOption;

import options.FormatNames;

import java.util.ArrayList;
import java.util.List;

public final class FormatOptionAdapter extends RecyclerView.Adapter {

    public final OptionClickListener listener;
    public final LayoutInflater inflater;

    public List<FormatOption> options = new ArrayList<>();

    public interface OptionClickListener {
        void onOptionClick(FormatOption option, int position);
    }

    public FormatOptionAdapter(Context context, OptionClickListener listener, boolean showPremiumBadge) {
        this.listener = listener;
        inflater = LayoutInflater.from(context);

        // When the flag is true, no option is marked premium; when it is false, the option with id
        // 2 stays free and, for example, id 5 becomes premium.
        if (showPremiumBadge) {
            for (FormatOption option : FormatNames.FORMAT_OPTIONS) {
                option.setPremium(false);
            }
            options = FormatNames.FORMAT_OPTIONS;
        } else {
            // Every format except the one with id 2 is premium
            for (FormatOption option : FormatNames.FORMAT_OPTIONS) {
                option.setPremium(option.getId() != 2);
            }
            options = FormatNames.FORMAT_OPTIONS;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.format_option_single_row, parent, false);
        return new OptionViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        OptionViewHolder viewHolder = (OptionViewHolder) holder;

        FormatOption option = options.get(position);

        viewHolder.titleView.setText(option.getTitle());
        // Badge and overlay are set to VISIBLE or GONE on every bind, because a recycled row still
        // shows the state of the option it held before.
        viewHolder.premiumBadge.setVisibility(option.isPremium() ? View.VISIBLE : View.GONE);
        viewHolder.selectionOverlay.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        // A new click listener is made on each bind, so it carries the option and position of the
        // row as it is now.
        viewHolder.itemView.setOnClickListener(new app.velrazo.OptionClickListener(viewHolder, option, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {

        public static final int VIEW_TYPE = 0;
        public final TextView titleView;
        public final ImageView premiumBadge;
        public final View selectionOverlay;
        public final OptionClickListener listener;

        public OptionViewHolder(View itemView, OptionClickListener listener) {
            super(itemView);
            this.listener = listener;
            titleView = (TextView) itemView.findViewById(R.id.formatTitle);
            premiumBadge = (ImageView) itemView.findViewById(R.id.premiumBadge);
            selectionOverlay = itemView.findViewById(R.id.selectionOverlay);
        }
    }
}
