/*
 * Shows each popular file-size option as a row with an icon, a title and a selection overlay, and
 * hands clicks to an OptionClickListener built for each row. The adapter reads the shared static
 * list in SocialMediaOptions, so selection flags set or cleared here are seen by every other
 * reader of that list.
 */
package popularsize;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.socialmedia.SocialMediaOptions;
import app.velrazo.OptionClickListener;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.SocialMediaOption;

import java.util.List;

/**
 * The file-size limits of popular apps (WhatsApp, Messenger, Instagram, Gmail) as a row of
 * choices; picking one asks for a video that fits that size.
 */
public final class PopularFileSizeAdapter extends RecyclerView.Adapter<PopularFileSizeAdapter.PopularFileSizeViewHolder> {

    public interface PopularFileSizeListener {
        void onPopularSizeSelected(SocialMediaOption option, int index);
    }

    public final LayoutInflater inflater;
    public final PopularFileSizeListener listener;
    /**
     * This is the same list object as SocialMediaOptions.socialMediaOptions, not a copy; its size
     * drives getItemCount.
     */
    public final List<SocialMediaOption> options = SocialMediaOptions.socialMediaOptions;

    public PopularFileSizeAdapter(Context context, PopularFileSizeListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public static final class PopularFileSizeViewHolder extends RecyclerView.ViewHolder {
        public final PopularFileSizeListener listener;
        public final ImageView iconView;
        public final TextView titleView;
        public final View selectionOverlay;

        public PopularFileSizeViewHolder(View itemView, PopularFileSizeListener listener) {
            super(itemView);
            this.listener = listener;
            iconView = itemView.findViewById(R.id.popularFileSizeIcon);
            titleView = itemView.findViewById(R.id.popularFileSizeTitle);
            selectionOverlay = itemView.findViewById(R.id.selectionOverlay);
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @Override
    public PopularFileSizeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new PopularFileSizeViewHolder(inflater.inflate(R.layout.popular_file_size_single_row, parent, false), listener);
    }

    @Override
    public void onBindViewHolder(PopularFileSizeViewHolder holder, int position) {
        SocialMediaOption option = options.get(position);
        holder.iconView.setImageResource(option.getIconRes());
        holder.titleView.setText(option.getTitle());
        // Visibility is set on every bind in both directions, so a recycled holder never keeps the
        // previous row's overlay.
        holder.selectionOverlay.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        // A new listener on each bind captures this row's option and position, so a reused holder
        // is not left pointing at an old row.
        holder.itemView.setOnClickListener(new OptionClickListener(option, holder, position));
    }

    /** Leaves no size selected, e.g. when a preset or a custom size is chosen instead. */
    public void clearSelection() {
        for (SocialMediaOption option : options) {
            option.setSelected(false);
        }
        // Rebinds every row so each overlay is hidden; without this the flags change but the
        // screen keeps showing the old selection.
        notifyDataSetChanged();
    }
}
