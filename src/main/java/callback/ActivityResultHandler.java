package callback;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

/**
 * Result of the trimmer opened from a fast-compress tab. When the trimmer reports the trim as done
 * ("video_trim_done"), the trim ranges it stored are copied onto the screen's selected videos.
 */
public final class ActivityResultHandler implements ActivityResultCallback<ActivityResult> {

    public final Fragment fragment;

    public ActivityResultHandler(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == Activity.RESULT_OK && data != null && data.getBooleanExtra("video_trim_done", false)) {
            // The tabs share the activity's CompressViewModel.
            new ViewModelProvider(fragment.requireActivity()).get(CompressViewModel.class).updateVideoTrimInfoFromCache();
        } else {
            Log.e("FastCompressActivity", "VideoTrimResult : result cancelled");
        }
    }
}
