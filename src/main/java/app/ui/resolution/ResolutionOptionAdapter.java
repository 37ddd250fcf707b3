/*
 * RecyclerView adapter for a fixed list of resolution presets: a Custom entry followed by 240P to
 * 1080P. Each row shows a title and a description, and the selection overlay appears only when the
 * entry's selected flag is set. The owning fragment flips those flags, edits the Custom title and
 * calls the notify methods to redraw rows. Every bind attaches a click listener built from the
 * holder, the option and its position, and OptionListener is the callback that each holder
 * carries.
 */
package app.ui.resolution;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.OptionClickListener;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.ResolutionCompressOption;


import java.util.ArrayList;
import java.util.List;

public final class ResolutionOptionAdapter extends RecyclerView.Adapter {
    /**
     * Public and mutable: the owning fragment edits selection flags and the index-0 title in
     * place, then calls notify methods.
     */
    public List<ResolutionCompressOption> options;
    public final LayoutInflater inflater;
    public final OptionListener listener;

    public ResolutionOptionAdapter(Context ctx, OptionListener listener) {
        super();
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        // Temporary empty list, replaced at the end of the constructor.
        this.options = new ArrayList<>();
        this.inflater = LayoutInflater.from(ctx);

        ArrayList<ResolutionCompressOption> list = new ArrayList<>();
        // Custom must stay first, because the fragment retitles index 0 and treats id -1 as the
        // custom case.
        list.add(new ResolutionCompressOption(-1, "Custom", "Set a custom width and height", -1, -1, -1, 2000, 24.0, false));
        // Presets use ids 0 to 4, and the fourth argument matches the number in each title; all
        // the remaining numeric arguments are identical across entries.
        list.add(new ResolutionCompressOption(0, "240P", "Lowest quality and resolution, smallest file size", 240, -1, -1, 2000, 24.0, false));
        list.add(new ResolutionCompressOption(1, "360P", "Low quality, low resolution, smaller file size", 360, -1, -1, 2000, 24.0, false));
        list.add(new ResolutionCompressOption(2, "480P", "Medium quality and resolution, medium file size", 480, -1, -1, 2000, 24.0, false));
        list.add(new ResolutionCompressOption(3, "720P", "High quality, high resolution, larger file size", 720, -1, -1, 2000, 24.0, false));
        list.add(new ResolutionCompressOption(4, "1080P", "High quality and resolution, larger file size", 1080, -1, -1, 2000, 24.0, false));
        this.options = list;
    }

    public static final class OptionViewHolder extends RecyclerView.ViewHolder {
        public final OptionListener listener;
        public final TextView titleView;
        public final TextView descriptionView;
        public final View selectionOverlay;

        /**
         * Looks up the three views once per holder; a row layout missing any of them fails at the
         * null check.
         */
        public OptionViewHolder(View itemView, OptionListener listener) {
            super(itemView);
            Intrinsics.checkNotNullParameter(listener, "listener");
            this.listener = listener;
            View titleView = itemView.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.title");
            this.titleView = (TextView) titleView;
            View descView = itemView.findViewById(R.id.description);
            Intrinsics.checkNotNullExpressionValue(descView, "itemView.description");
            this.descriptionView = (TextView) descView;
            View selectionOverlay = itemView.findViewById(R.id.selectionOverlay);
            Intrinsics.checkNotNullExpressionValue(selectionOverlay, "itemView.selectionOverlay");
            this.selectionOverlay = selectionOverlay;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Inflated against the parent without attaching, so RecyclerView adds the view itself with
        // the parent's layout params.
        View view = this.inflater.inflate(R.layout.resolution_compress_option_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "itemView");
        return new OptionViewHolder(view, this.listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder holder = (OptionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        ResolutionCompressOption option = this.options.get(position);
        Intrinsics.checkNotNullParameter(option, "option");
        holder.titleView.setText(option.getTitle());
        holder.descriptionView.setText(option.getDescription());
        // 0 is VISIBLE and 8 is GONE, so unselected rows take up no space for the overlay.
        holder.selectionOverlay.setVisibility(option.isSelected() ? 0 : 8);
        // A new listener is built on every bind and captures this position; the fragment's notify
        // calls rebind rows, so the captured positions stay current.
        holder.itemView.setOnClickListener(new OptionClickListener(holder, option, position));
    }

    @Override
    public int getItemCount() {
        // Six while options is the list built in the constructor.
        return this.options.size();
    }

    /**
     * Implemented by the fragment; position is the adapter index, which the fragment uses to
     * decide which entry to mark selected.
     */
    public interface OptionListener {
        void onOptionSelected(ResolutionCompressOption option, int position);
    }
}
