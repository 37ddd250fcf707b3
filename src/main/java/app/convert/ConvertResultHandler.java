/*
 * Reacts to the trim screen's result and to LiveData changes on the conversion screen, with the
 * action id choosing what onChanged does. A confirmed trim launches UpdateTrimInfoFromCache on the
 * view model's scope. In onChanged, id 0 feeds the loaded video list to the adapter, id 1 closes
 * the progress dialog and opens video processing, and any other id closes the dialog and calls
 * observeVideoList.
 */
package app.convert;

import android.app.Activity;
import android.view.View;
import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import app.common.Navigator;
import compress.CoroutineHelpersKt;
import kotlin.Unit;
import app.selectedvideo.SelectedVideoAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;

import java.util.List;

// Observers and the trim result callback of ConvertActivity, dispatched by action id.
public final class ConvertResultHandler implements Observer, ActivityResultCallback {

    public final int actionId;

    public final ConvertActivity activity;

    @Override
    public void onActivityResult(Object obj) {
        ConvertActivity convertActivity = this.activity;
        ActivityResult result = (ActivityResult) obj;
        int i = ConvertActivity.DEFAULT_POSITION;
        // Any non-OK result code, not only a cancel, takes the logging-only else branch.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // Missing data compares as null against TRUE, and a missing extra reads as false, so
            // both count as not done.
            if (Intrinsics.areEqual(data != null ? Boolean.valueOf(data.getBooleanExtra("video_trim_done", false)) : null,
                    Boolean.TRUE)) {
                Log.e("ConvertActivity", "VideoTrimResult : result done");
                ConvertViewModel viewModel = convertActivity.getViewModel();
                MutableLiveData<Boolean> trimResult = new MutableLiveData<>();
                CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, (scope, continuation) -> {
                    new UpdateTrimInfoFromCache(viewModel, trimResult).execute();
                    return Unit.INSTANCE;
                }, 3, null);
            }
        } else {
            Log.e("ConvertActivity", "VideoTrimResult : result cancelled");
        }
    }

    @Override
    public void onChanged(Object obj) {
        switch (this.actionId) {
            case 0:
                ConvertActivity convertActivity = this.activity;
                List list = (List) obj;
                int i = ConvertActivity.DEFAULT_POSITION;
                ((ShimmerFrameLayout) convertActivity.findCachedView(R.id.selectedVideoLoadingView)).setVisibility(View.GONE);
                // The loading view is hidden first, so a null or empty list ends the shimmer but
                // leaves the adapter's current videos in place.
                if (list != null && !list.isEmpty()) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(" selectedVideos : ");
                    sb.append(list);
                    Log.e("ConvertActivity", sb.toString());
                    SelectedVideoAdapter selectedVideoAdapter = (SelectedVideoAdapter) convertActivity.selectedVideoAdapter.getValue();
                    selectedVideoAdapter.setVideoFiles(list);
                    return;
                }
                return;
            case 1:
                ConvertActivity convertActivity2 = this.activity;
                Boolean bool = (Boolean) obj;
                int i3 = ConvertActivity.DEFAULT_POSITION;
                // The Boolean value itself is ignored; any change closes the dialog and moves on.
                convertActivity2.getDialogHelper().dismissProgressDialog();
                Navigator navigator = convertActivity2.activityNavigator;
                // A null navigator throws UninitializedPropertyAccessException naming
                // activityNavigator, so it must be set before this observer fires.
                if (navigator != null) {
                    navigator.openVideoProcessing(1);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                    throw null;
                }
            default:
                ConvertActivity convertActivity3 = this.activity;
                Boolean bool2 = (Boolean) obj;
                int i4 = ConvertActivity.DEFAULT_POSITION;
                // Same dialog dismissal, then the video list is observed through observeVideoList
                // instead of navigating.
                convertActivity3.getDialogHelper().dismissProgressDialog();
                convertActivity3.observeVideoList();
                return;
        }
    }

    public ConvertResultHandler(ConvertActivity convertActivity, int i) {
        // Here the id is only stored; it matters only for onChanged, since onActivityResult
        // ignores it.
        this.actionId = i;
        this.activity = convertActivity;
    }
}
