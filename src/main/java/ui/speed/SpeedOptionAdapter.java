/*
 * Feeds a RecyclerView with speed options. The constructor takes its list from
 * SpeedOptions.options. onCreateViewHolder inflates one row layout per holder and looks up its
 * title, subtitle and selection overlay once, and onBindViewHolder copies the option at a position
 * into those views. Each bound row gets a new OptionClickListener built from the holder, the
 * option and the position, and every holder receives the OnItemClickListener given to the adapter.
 * getItemCount follows the size of that same list, so the list must not shrink between counting
 * and binding.
 */
package ui.speed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.velrazo.OptionClickListener;
import app.compress.model.SpeedOptions;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.SpeedOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedOptionAdapter extends RecyclerView.Adapter {
    /**
     * Passed unchanged to every view holder built in onCreateViewHolder.
     */
    public final OnItemClickListener listener;
    /**
     * Read on each bind and count; after construction it refers to the same list as
     * SpeedOptions.options, so a change made through either reference is seen by the other.
     */
    public List<SpeedOption> options;
    public final LayoutInflater inflater;

    public interface OnItemClickListener {
        void onItemClick(SpeedOption speedOption, int position);
    }

    /**
     * Finds its three child views once at creation, so binding a recycled row does no further
     * lookups.
     */
    public static final class SpeedOptionViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_VIEW_TYPE = 0;
        public final TextView titleView;
        public final TextView subtitleView;
        public final View selectionOverlay;
        public final OnItemClickListener listener;

        public SpeedOptionViewHolder(final View itemView,
                                    final OnItemClickListener listener ) {
            super(itemView);
            // Kotlin runtime checks; each throws at once on null, so a layout lacking one of the
            // ids fails when the holder is created rather than later on bind.
            Intrinsics.checkNotNullParameter(listener, "listener");

            this.listener = listener;
            this.titleView = (TextView) itemView.findViewById(R.id.speedTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "itemView.speedTitle");
            this.subtitleView = (TextView) itemView.findViewById(R.id.speedSubTitle);
            Intrinsics.checkNotNullExpressionValue(subtitleView, "itemView.speedSubTitle");
            this.selectionOverlay = itemView.findViewById(R.id.selectionOverlay);
            Intrinsics.checkNotNullExpressionValue(selectionOverlay, "itemView.selectionOverlay");
        }
    }

    public SpeedOptionAdapter(final Context context,
                              final OnItemClickListener listener) {
        this.listener = listener;
        this.options = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        // Replaces the empty list assigned just above; the field keeps the reference itself, not a
        // copy of its elements.
        this.options = SpeedOptions.options;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        // The cast holds because onCreateViewHolder below only ever builds SpeedOptionViewHolder.
        SpeedOptionViewHolder holder = (SpeedOptionViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        SpeedOption option = this.options.get(position);
        Intrinsics.checkNotNullParameter(option, "option");
        holder.titleView.setText(option.getTitle());
        holder.subtitleView.setText(option.getSubTitle());
        // A recycled row may still show the previous option's overlay, so both branches set the
        // visibility on every bind.
        holder.selectionOverlay.setVisibility(option.isSelected() ? View.VISIBLE : View.GONE);
        // A fresh listener is set on each bind so a recycled row carries the option and position
        // it now shows, not those from its earlier bind.
        holder.itemView.setOnClickListener(
                new OptionClickListener(holder,
                        option,
                        position)
        );
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself; parent is passed only so
        // the row's layout params resolve against it.
        final View itemView = this.inflater.inflate(R.layout.speed_option_single_row, parent, false);
        Intrinsics.checkNotNullExpressionValue(
                itemView,
                "itemView");
        return new SpeedOptionViewHolder(itemView,
                this.listener
        );
    }



    @Override
    public int getItemCount() {
        // Zero for an empty list, in which case no rows are created or bound.
        return this.options.size();
    }
}
