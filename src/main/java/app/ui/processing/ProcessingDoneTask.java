package app.ui.processing;

import android.view.View;
import androidx.lifecycle.Lifecycle;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the finished batch: the final rows, the "done" title, no cancel button, then the rating
 * prompt a second later, and releases the service's batch.
 */
public final class ProcessingDoneTask implements Runnable {
    public final VideoProcessingActivity videoProcessingActivity;
    public final List items;

    public ProcessingDoneTask(VideoProcessingActivity videoProcessingActivity, List items) {
        this.videoProcessingActivity = videoProcessingActivity;
        this.items = items;
    }

    @Override
    public final void run() {
        videoProcessingActivity.getAdapter().setItems(items);
        videoProcessingActivity.viewBinding.videoCompressingToolbar.setTitle(videoProcessingActivity.getString(R.string.done));
        videoProcessingActivity.viewBinding.cancelProcessingButton.setVisibility(View.GONE);
        ProcessingAdapter adapter = videoProcessingActivity.getAdapter();
        adapter.isCompletionShown = true;
        adapter.notifyDataSetChanged();
        // The rating prompt is posted only while the lifecycle state is at least RESUMED. It runs
        // 1000 ms later.
        if (videoProcessingActivity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
            videoProcessingActivity.mainHandler.postDelayed(() -> videoProcessingActivity.helper.showRatingPopup(), 1000L);
        }
        // Processing is cancelled only when a service is currently held.
        VideoProcessingService videoProcessingService = videoProcessingActivity.processingService;
        if (videoProcessingService != null) {
            List finished = new ArrayList<>(videoProcessingService.compressProgressList);
            videoProcessingService.cancelProcessing();
            // The release empties the service's list; "share all" on the done row still shares the
            // finished batch.
            videoProcessingService.compressProgressList = finished;
        }
    }
}
