/*
 * Acts as both a LiveData observer and a range-seekbar listener for the compression trimmer, with
 * the type chosen at construction selecting what onChanged does. Type 0 fills the video list. Type
 * 1 closes the progress dialog and chains into observing the chosen videos. Any other type closes
 * the dialog and opens processing with 1. valueChanged does not depend on type: it turns the
 * seekbar range into Time values on the view model and refreshes the labels.
 */
package app.trim.selection;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import java.util.List;

import app.ui.binding.LoadingViewBinding;
import compress.CoroutineHelpersKt;
import com.crystal.crystalrangeseekbar.interfaces.OnRangeSeekbarChangeListener;

public final class TrimmerCompressionObserver implements Observer, OnRangeSeekbarChangeListener {

    public final int type;
    public final VideoTrimmerWithCompression trimmer;

    public TrimmerCompressionObserver(VideoTrimmerWithCompression trimmer, int type) {
        this.type = type;
        this.trimmer = trimmer;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.type) {
            case 0: {
                // i stays 1 for a null or empty list, so only a non-empty list reaches the adapter
                // and triggers loadPreviewFrames. The shimmer is hidden in every case.
                int i = 1;
                ((ShimmerFrameLayout) ((LoadingViewBinding) trimmer.getViewBindings().backButton).shimmer).setVisibility(View.GONE);
                List it = (List) obj;
                if (it != null) {
                    if (!it.isEmpty()) {
                        i = 0;
                    }
                    if (i == 0) {
                        Log.e("VideoTrimmerWithCompres", " selectedVideos : " + it);
                        trimmer.getVideoListAdapter().setVideoFiles(it);
                        trimmer.loadPreviewFrames();
                    }
                }
                return;

            }
            case 1: {
                trimmer.getDialogHelper().dismissProgressDialog();
                // The chosen videos are observed with videoListObserver only after the processing
                // info update has emitted.
                trimmer.getViewModel().fetchChosenVideosToTrim().observe(trimmer, trimmer.videoListObserver);
                return;
            }
            default: {
                trimmer.getDialogHelper().dismissProgressDialog();
                trimmer.getActivityNavigator().openVideoProcessing(1);
                return;
            }
        }
    }

    @Override
    public void valueChanged(Number minValue, Number maxValue) {
        // Integer division truncates, so a range of 65432 to 120999 becomes 65 and 120 before
        // buildTime. Both times are stored before updateTrimTimeLabels reads them.
        long startTime = minValue.longValue() / 1000;
        long endTime = maxValue.longValue() / 1000;
        Log.e("VideoTrimmerWithCompres", "updateVideoTimeUI: " + "startTime : " + startTime + ", endTime : " + endTime);
        Time currentVideoTrimStartTime = CoroutineHelpersKt.buildTime(startTime);
        Time currentVideoTrimEndTime = CoroutineHelpersKt.buildTime(endTime);
        trimmer.getViewModel().updateCurrentVideoTrimStartTime(currentVideoTrimStartTime);
        trimmer.getViewModel().updateCurrentVideoTrimEndTime(currentVideoTrimEndTime);
        trimmer.updateTrimTimeLabels();
    }
}
