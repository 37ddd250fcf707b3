/*
 * Lists the chosen videos in a RecyclerView: each row shows a Glide thumbnail, the formatted file
 * size, width by height, and an overlay on the selected item. Taps on a row and on its remove icon
 * go through SelectedVideoClickListener, with action 0 or 1, to the shared listener. Read-only
 * mode hides the remove icon. Callers replace the list with setVideoFiles or highlight one entry
 * with selectFile, and both rebind every row.
 */
package app.selectedvideo;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;

import java.util.ArrayList;
import java.util.List;

import compress.CoroutineHelpersKt;

/**
 * A RecyclerView adapter that displays the currently
 * selected video items.
 */
public final class SelectedVideoAdapter extends RecyclerView.Adapter {

    public final LayoutInflater inflater;
    public final SelectedVideoListener listener;
    /**
     * Read at bind time, so a change only shows on rows bound afterwards, such as after
     * setVideoFiles or selectFile.
     */
    public boolean isReadOnly;
    public List<VideoFile> videoFiles;

    public SelectedVideoAdapter(Context context, SelectedVideoListener listener) {
        this.listener = listener;
        videoFiles = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.selected_video_single_cell, parent, false);
        return new SelectedVideoViewHolder(itemView, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SelectedVideoViewHolder holder = (SelectedVideoViewHolder) viewHolder;
        VideoFile videoFile = videoFiles.get(position);
        boolean isReadOnly = this.isReadOnly;
        Uri uri = Uri.parse(videoFile.getUriString());
        Glide.with(holder.context).load(uri).into(holder.thumbnailView);
        holder.fileSizeView.setText(CoroutineHelpersKt.formatFileSize(videoFile.getSizeInBytes()));
        holder.fileDimensionView.setText(holder.context.getString(R.string.video_dimension_value,
                Integer.valueOf(videoFile.getWidth()), Integer.valueOf(videoFile.getHeight())));
        holder.selectionOverlay.setVisibility(videoFile.isSelected() ? View.VISIBLE : View.GONE);
        // The position is captured at bind time and handed to the listener as it is.
        holder.itemView.setOnClickListener(new SelectedVideoClickListener(holder, videoFile, position, 0));
        if (isReadOnly) {
            holder.removeIcon.setVisibility(View.GONE);
        } else {
            holder.removeIcon.setVisibility(View.VISIBLE);
            holder.removeIcon.setOnClickListener(new SelectedVideoClickListener(holder, videoFile, position, 1));
        }
    }

    @Override
    public int getItemCount() {
        return videoFiles.size();
    }

    /**
     * Marks every item whose URI string equals the argument's and clears the flag on all others,
     * then redraws; two entries with the same URI would both be marked.
     */
    public final void selectFile(VideoFile videoFile) {
        for (VideoFile item : videoFiles) {
            item.setSelected(Intrinsics.areEqual(item.getUriString(), videoFile.getUriString()));
        }
        notifyDataSetChanged();
    }

    public final void setVideoFiles(List<VideoFile> videoFiles) {
        // Keeps the caller's list itself rather than a copy, so later edits to it appear only
        // after another notify; a null list would make getItemCount throw.
        this.videoFiles = videoFiles;
        notifyDataSetChanged();
    }

    public interface SelectedVideoListener {

        void onItemClick(VideoFile videoFile, int position);

        void onRemoveClick(VideoFile videoFile, int position);
    }
}
