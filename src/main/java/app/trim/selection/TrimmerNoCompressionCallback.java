package app.trim.selection;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import java.util.List;

import compress.CoroutineHelpersKt;

/**
 * One class serves the two observers and the range listener of the trim-only screen. Type 0 loads
 * the video list, type 1 runs once the trims are saved and hands the result back to the caller,
 * type 2 is the range listener.
 */
public final class TrimmerNoCompressionCallback implements Observer, OnRangeSeekbarChangeListener {

    public final int type;
    public final VideoTrimmerWithoutCompression trimmer;

    public TrimmerNoCompressionCallback(VideoTrimmerWithoutCompression trimmer, int type) {
        this.type = type;
        this.trimmer = trimmer;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                // Only a non-empty list reaches the adapter and the player.
                List it = (List) obj;
                if (it != null && !it.isEmpty()) {
                    Log.e("VideoTrimmerWithoutComp", " selectedVideos : " + it);
                    trimmer.getTrimmerAdapter().setVideoFiles(it);
                    trimmer.updateVideoProcessingInfo();
                }
                return;
            }
            default: {
                // The trims are stored; the caller reads them back when it sees video_trim_done.
                trimmer.dialogHelper.dismissProgressDialog();
                trimmer.setResult(-1, new Intent().putExtra("video_trim_done", true));
                trimmer.finish();
                return;
            }
        }
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        // The bar holds milliseconds × 1000, so dividing by 1000 gives milliseconds again.
        long startTime = minValue.longValue() / 1000;
        long endTime = maxValue.longValue() / 1000;
        Time currentVideoTrimStartTime = CoroutineHelpersKt.buildTime(startTime);
        Time currentVideoTrimEndTime = CoroutineHelpersKt.buildTime(endTime);
        trimmer.getTrimViewModel().updateCurrentVideoTrimStartTime(currentVideoTrimStartTime);
        trimmer.getTrimViewModel().updateCurrentVideoTrimEndTime(currentVideoTrimEndTime);
        trimmer.updateTimeViews();
    }
}
