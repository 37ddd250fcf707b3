package ui.videolist;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.tormero.videocompressor.models.VideoFile;


/**
 * One listener class serves both click targets of a list item. clickType 0 calls
 * onSelectionChanged (full screen), and any other value calls onItemClick.
 */
public final class VideoListClickListener implements View.OnClickListener {
    // 0: full screen icon, otherwise: whole item view
    public final int clickType;

    public final VideoListViewHolder holder;

    public final VideoFile videoFile;

    public final int position;

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                // Throws before any callback if holder or videoFile is null.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(videoFile, "$videoFile");
                // Reports the position captured at bind time, not the holder's current position.
                holder.listener.onSelectionChanged(videoFile, position);
                return;
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(videoFile, "$videoFile");
                holder.listener.onItemClick(videoFile, position);
                return;
        }
    }

    public VideoListClickListener(VideoListViewHolder holder, VideoFile videoFile, int position, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.videoFile = videoFile;
        this.position = position;
    }
}
