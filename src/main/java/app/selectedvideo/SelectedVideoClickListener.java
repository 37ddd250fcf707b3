/*
 * Carries one bound row's video, position and action code, and on a tap forwards them to the
 * holder's listener.
 */
package app.selectedvideo;

import android.view.View;

import com.tormero.videocompressor.models.VideoFile;

public final class SelectedVideoClickListener implements View.OnClickListener {

    public final SelectedVideoViewHolder holder;
    public final VideoFile videoFile;
    public final int position;
    public final int action;

    public SelectedVideoClickListener(SelectedVideoViewHolder holder, VideoFile videoFile, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.videoFile = videoFile;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                holder.listener.onItemClick(videoFile, position);
                break;

            // Any code other than 0 counts as a remove tap; the adapter passes 1 for the remove
            // icon.
            default:
                holder.listener.onRemoveClick(videoFile, position);
                break;
        }
    }
}
