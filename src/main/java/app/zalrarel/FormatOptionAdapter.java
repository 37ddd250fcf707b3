/*
 * Fills a RecyclerView with format options. Each row is inflated from one layout into a holder
 * that finds its title, premium badge and selection overlay once. Binding shows the title and
 * toggles the badge and overlay from the option's flags. Clicks go through an OptionClickListener
 * built for each bind. The list is the shared static FormatOptions list, so flags changed
 * elsewhere appear after the next rebind.
 */
package app.zalrarel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.OptionClickListener;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.FormatOption;

import options.FormatOptions;

import java.util.ArrayList;
import java.util.List;

public final class FormatOptionAdapter extends RecyclerView.Adapter {
    public List<FormatOption> options;
    public final FormatOptionAdapter.OnFormatOptionClickListener listener;
    public final LayoutInflater inflater;

    public interface OnFormatOptionClickListener {
        void onOptionClick(FormatOption option, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed only for layout params and attachToRoot is false, because
        // RecyclerView attaches rows itself.
        View inflate = inflater.inflate(R.layout.format_option_single_row, viewGroup, false);
        return new FormatOptionAdapter.FormatOptionViewHolder(inflate, listener);
    }

    @Override public int getItemCount() {
        // The count follows the shared list, so an empty list shows no rows.
        return options.size();
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FormatOptionAdapter.FormatOptionViewHolder formatOptionViewHolder = (FormatOptionAdapter.FormatOptionViewHolder) viewHolder;
        FormatOption formatOption = options.get(i);
        formatOptionViewHolder.titleView.setText(formatOption.getTitle());
        // 0 is View.VISIBLE and 8 is View.GONE, so a non-premium option's badge takes no space in
        // the row.
        formatOptionViewHolder.premiumBadgeView.setVisibility(formatOption.isPremium() ? 0 : 8);
        formatOptionViewHolder.selectionOverlayView.setVisibility(formatOption.isSelected() ? 0 : 8);
        View view = formatOptionViewHolder.itemView;
        // A fresh listener is set on every bind, so a recycled row reports the option and position
        // it shows now, not the ones it first held.
        view.setOnClickListener(new OptionClickListener(formatOptionViewHolder, formatOption, i));
    }

    public final static class FormatOptionViewHolder extends RecyclerView.ViewHolder {
        public final FormatOptionAdapter.OnFormatOptionClickListener listener;
        public final TextView titleView;
        public final ImageView premiumBadgeView;
        public final View selectionOverlayView;

        public static final int DEFAULT_VIEW_TYPE = 0;

        /**
         * Looking the child views up here means onBindViewHolder never searches the row again.
         */
        public FormatOptionViewHolder(View view, FormatOptionAdapter.OnFormatOptionClickListener onFormatOptionClickListener) {
            super(view);
            listener = onFormatOptionClickListener;
            TextView findViewById = view.findViewById(R.id.formatTitle);
            titleView = findViewById;
            ImageView findViewById2 = view.findViewById(R.id.premiumBadge);
            premiumBadgeView = findViewById2;
            View findViewById3 = view.findViewById(R.id.selectionOverlay);
            selectionOverlayView = findViewById3;
        }
    }

    /**
     * The listener given here is handed to every holder created later.
     */
    public FormatOptionAdapter(Context context, FormatOptionAdapter.OnFormatOptionClickListener onFormatOptionClickListener) {
        listener = onFormatOptionClickListener;
        options = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        FormatOptions formatOptions = FormatOptions.instance;
        // The shared option list replaces the empty default
        options = FormatOptions.formatOptions;
    }
}
