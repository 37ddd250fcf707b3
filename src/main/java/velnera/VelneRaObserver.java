/*
 * Serves VelneRaActivity both as an activity-result callback and as a LiveData observer whose
 * behavior depends on mode. A successful result flagged video_trim_done launches
 * UpdateVideoTrimInfo in the view model's coroutine scope. As an observer, mode 0 shows a video
 * list, mode 1 closes the progress dialog and reloads videos, and any other mode closes the dialog
 * and opens video processing.
 */
package velnera;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel;

import app.common.DialogHelper;
import app.common.Navigator;
import compress.CoroutineHelpersKt;
import java.util.List;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class VelneRaObserver implements Observer, ActivityResultCallback {
    /**
     * mode only affects onChanged; onActivityResult behaves the same for every mode.
     */
    public final int mode;
    public final VelneRaActivity activity;

    public VelneRaObserver(VelneRaActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override
    public void onActivityResult(Object obj) {
        VelneRaActivity activity = this.activity;
        ActivityResult it = (ActivityResult) obj;
        int i = VelneRaActivity.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it.getResultCode() == Activity.RESULT_OK) {
            Intent data = it.getData();
            // A null Intent maps to null, which does not equal TRUE, so a missing intent is
            // handled like an absent or false extra: nothing is launched.
            if (Intrinsics.areEqual(data != null ? Boolean.valueOf(data.getBooleanExtra("video_trim_done", false)) : null, Boolean.TRUE)) {
                Log.e("VelneRaActivity", "VideoTrimResult : result done");
                VelneRaViewModel viewModel = activity.getViewModel();
                Objects.requireNonNull(viewModel);
                MutableLiveData<Boolean> result = new MutableLiveData<>();
                CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, (scope, continuation) -> {
                    new UpdateVideoTrimInfo(viewModel, result).update();
                    return Unit.INSTANCE;
                }, 3, null);
                return;
            }
            return;
        }
        // Every result code other than RESULT_OK, including RESULT_CANCELED, only writes this log
        // line.
        Log.e("VelneRaActivity", "VideoTrimResult : result cancelled");
    }

    @Override
    public void onChanged(Object obj) {
        VelneRaActivity activity;
        switch (this.mode) {
            case 0:
                activity = this.activity;
                List<VideoFile> videos = (List) obj;
                int i = VelneRaActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null or empty list returns at once, leaving the shimmer visible and the
                // adapter unchanged.
                if (!(videos == null || videos.isEmpty())) {
                    ((ShimmerFrameLayout) activity.getBinding().saveButton.shimmer).setVisibility(View.GONE);
                    activity.getSelectedVideoAdapter().setVideoFiles(videos);
                    VideoFile selectedVideo = activity.getViewModel().getSelectedVideo();
                    if (selectedVideo != null) {
                        // The selected video is shown with 0 as the second argument; if there is
                        // no selected video, the list is still set but showSelectedVideo is
                        // skipped.
                        activity.showSelectedVideo(selectedVideo, 0);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                activity = this.activity;
                int i2 = VelneRaActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.getDialogHelper().dismissProgressDialog();
                activity.loadVideos();
                return;
            default:
                activity = this.activity;
                int i3 = VelneRaActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                DialogHelper dialogHelper = activity.getDialogHelper();
                dialogHelper.dismissProgressDialog();
                Navigator navigator = activity.activityNavigator;
                // An unset activityNavigator throws UninitializedPropertyAccessException instead
                // of navigating, and by then the progress dialog has already been dismissed.
                if (navigator != null) {
                    navigator.openVideoProcessing(1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
        }
    }
}
