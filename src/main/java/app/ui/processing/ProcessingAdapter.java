/*
 * Backs the processing screen's list, where each item is either a progress entry or a header.
 * getItemViewType maps each item to a type, onCreateViewHolder turns that type into a layout and
 * holder, and onBindViewHolder passes the item, its position and the shared completion flag to the
 * holder. setItems replaces the whole list and redraws every row.
 */
package app.ui.processing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.compress.model.CompressProgressContainer;
import compression.ui.DoneViewHolder;
import compression.ui.IdleViewHolder;
import compression.ui.InProgressViewHolder;
import compression.ui.ProgressViewHolder;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CompressProgress;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class ProcessingAdapter extends RecyclerView.Adapter<ProgressViewHolder> {
    public final ProgressListener progressListener;
    public final DoneListener doneListener;
    public final LayoutInflater inflater;
    public List<CompressProgressContainer> items = new ArrayList<>();
    /**
     * Passed to every holder on bind, so a change shows only after items are rebound, for example
     * through setItems.
     */
    public boolean isCompletionShown;

    public ProcessingAdapter(@NotNull Context context,
                             @NotNull ProgressListener progressListener,
                             @NotNull DoneListener doneListener) {
        this.progressListener = progressListener;
        this.doneListener = doneListener;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemViewType(int position) {
        CompressProgressContainer item = items.get(position);
        int type;
        if (item.compressProgress != null) {
            type = 3;
        } else {
            // A null header becomes Integer.MIN_VALUE so it cannot match 1; an item with no
            // progress and no header therefore gets type 2, the done layout.
            int result = item.header == null ? Integer.MIN_VALUE : item.header;
            if (result == 1) {
                type = 1;
            } else {
                type = 2;
            }
        }

        return type;
    }

    @NonNull
    @Override
    public ProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The progress layout is the fallback for type 3 and for any unexpected type; only types 1
        // and 2 replace it.
        int layout = R.layout.video_compressing_progess_item_layout;
        switch (viewType) {
            case 1:
                layout = R.layout.compression_warning_layout;
                break;
            case 2:
                layout = R.layout.compression_done_layout;
                break;
        }

        View itemView = inflater.inflate(layout, parent, false);
        ProgressViewHolder viewHolder;
        switch (viewType) {
            case 1:
                viewHolder = new IdleViewHolder(itemView);
                break;
            case 3:
                viewHolder = new InProgressViewHolder(itemView, progressListener);
                break;
            case 2:
                viewHolder = new DoneViewHolder(itemView, doneListener);
                break;
            // Unknown types fall back to a progress holder, matching the fallback layout chosen
            // above.
            default:
                viewHolder = new InProgressViewHolder(itemView, progressListener);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProgressViewHolder holder, int position) {
        holder.bind(items.get(position), position, isCompletionShown);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(@NotNull List<CompressProgressContainer> items) {
        // The list is kept by reference rather than copied, so later changes made by the caller
        // appear on the next bind without a notification.
        this.items = items;
        notifyDataSetChanged();
    }

    public interface ProgressListener {
        void onItemAction(CompressProgress compressProgress, int position, int action);
    }

    public interface DoneListener {
        void onOpenClicked();

        void onShareClicked();

        void onDeleteClicked();
    }
}
