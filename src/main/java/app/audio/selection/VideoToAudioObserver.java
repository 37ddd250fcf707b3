/*
 * Reacts to LiveData values for VideoToAudioActivity according to an integer action set at
 * construction. Action 0 takes the selected-video list, hides the loading shimmer and, when the
 * list has entries, fills the adapter and shows the view model's selected video. Action 1 closes
 * the progress dialog and opens video processing. Any other action closes the dialog and
 * subscribes to the selected videos again. Action 1 and the default branch ignore the posted
 * Boolean, so FALSE or null behaves the same as TRUE.
 */
package app.audio.selection;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;

import app.common.Navigator;
import app.selectedvideo.SelectedVideoAdapter;

import java.util.List;

// Observer shared by VideoToAudioActivity; action selects the reaction.
public final class VideoToAudioObserver implements Observer {
    public final int action;
    public final VideoToAudioActivity activity;

    public VideoToAudioObserver(VideoToAudioActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.action) {
            case 0: {
                VideoToAudioActivity activity = this.activity;
                List<VideoFile> selectedVideos = (List<VideoFile>) obj;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ((ShimmerFrameLayout) activity.findViewCached(R.id.selectedVideoLoadingView)).setVisibility(View.GONE);

                boolean noVideos;
                if (selectedVideos != null && !selectedVideos.isEmpty()) {
                    noVideos = false;
                } else {
                    noVideos = true;
                }
                // A null or empty list leaves the adapter holding whatever it showed before.
                if (!noVideos) {
                    Log.e("VideoToAudioActivity", " selectedVideos : " + selectedVideos);
                    SelectedVideoAdapter adapter2 = activity.getVideoAdapter();
                    // The value is non-null here because the check above already excluded null.
                    Intrinsics.checkNotNullExpressionValue(selectedVideos, "it");
                    adapter2.setVideoFiles(selectedVideos);
                    VideoFile selectedVideoFile = activity.getViewModel().getSelectedVideo();
                    if (selectedVideoFile != null) {
                        // When no video is selected, the list is still filled but showVideoInfo is
                        // not called.
                        activity.showVideoInfo(selectedVideoFile, 0);
                    }
                }
                return;
            }
            case 1: {
                VideoToAudioActivity activity = this.activity;
                Boolean bool = (Boolean) obj;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getDialogHelper().dismissProgressDialog();
                Navigator navigator = activity.activityNavigator;
                if (navigator != null) {
                    navigator.openVideoProcessing(2);
                    return;
                } else {
                    // activityNavigator is late-initialized; if it is unset, this throws after the
                    // dialog has already been dismissed.
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
            }
            default: {
                VideoToAudioActivity activity = this.activity;
                Boolean isUpdated = (Boolean) obj;
                int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getDialogHelper().dismissProgressDialog();
                // The dialog is closed before subscribing again, whatever Boolean was posted.
                activity.observeSelectedVideos();
                return;
            }
        }
    }
}
