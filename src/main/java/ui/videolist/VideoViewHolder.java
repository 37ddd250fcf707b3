/*
 * Base for the grid and list video holders; in bind, each subclass fills its views and click
 * listeners for one file.
 */
package ui.videolist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.models.VideoFile;

public abstract class VideoViewHolder extends RecyclerView.ViewHolder {
    public VideoViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(VideoFile videoFile, int position);
}
