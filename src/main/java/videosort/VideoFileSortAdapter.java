/*
 * Binds the caller's sort options into radio-button rows, keeping the list by reference with no
 * copy. The radio follows a changed selected flag only after the adapter rebinds that row. Each
 * bind builds an app.velrazo click handler from the holder, option and position, and the holder
 * keeps the listener given here.
 */
package videosort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFileSortOption;

import java.util.List;

/**
 * Rows of the sort dialog: one per sort option, the option marked selected shown checked. A row
 * click goes to listener.onOptionClick with that row's option and position.
 */
public final class VideoFileSortAdapter extends RecyclerView.Adapter {

    public final OptionClickListener listener;
    public final LayoutInflater inflater;
    public final List<VideoFileSortOption> options;

    /**
     * This nested interface shares its simple name with app.velrazo.OptionClickListener, which is
     * why onBindViewHolder names that class in full.
     */
    public interface OptionClickListener {
        void onOptionClick(VideoFileSortOption option, int position);
    }

    public VideoFileSortAdapter(Context context, List<VideoFileSortOption> options, OptionClickListener listener) {
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
        this.options = options;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.video_file_sort_option_row, parent, false);
        return new VideoFileSortViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw, so the holder must be cast. The cast holds because
        // onCreateViewHolder only ever builds VideoFileSortViewHolder.
        VideoFileSortViewHolder viewHolder = (VideoFileSortViewHolder) holder;
        VideoFileSortOption option = options.get(position);
        viewHolder.titleView.setText(option.getTitle());
        viewHolder.selectedMark.setChecked(option.isSelected());
        viewHolder.itemView.setOnClickListener(new app.velrazo.OptionClickListener(viewHolder, option, position));
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public static final class VideoFileSortViewHolder extends RecyclerView.ViewHolder {

        /**
         * Equals the default view type 0 that getItemViewType returns, since this adapter does not
         * override that method.
         */
        public static final int VIEW_TYPE = 0;
        public final TextView titleView;
        public final RadioButton selectedMark;
        public final OptionClickListener listener;

        public VideoFileSortViewHolder(View itemView, OptionClickListener listener) {
            super(itemView);
            this.listener = listener;
            titleView = (TextView) itemView.findViewById(R.id.sortOptionTitle);
            selectedMark = (RadioButton) itemView.findViewById(R.id.sortOptionSelected);
        }
    }
}
