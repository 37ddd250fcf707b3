package app.audio.selection;

import androidx.lifecycle.u_2;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import app.common.DialogHelper;

import java.util.Objects;

import vc.l_2;

// Shows the progress dialog and starts the view model work for the given video.
public final class VideoFileLoadCoroutine extends ed.h_2 implements dd.a_2 {
    public final VideoToAudioActivity activity;
    public final VideoFile videoFile;

    public VideoFileLoadCoroutine(VideoToAudioActivity activity, VideoFile file) {
        super(0);
        this.activity = activity;
        this.videoFile = file;
    }

    /**
     * The dialog is shown before the coroutine is launched, so it is already up whatever the
     * coroutine does.
     */
    @Override
    public Object e() {
        VideoToAudioActivity activity = this.activity;
        VideoFile videoFile = this.videoFile;
        int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
        DialogHelper dialogHelper = activity.getDialogHelper();
        String pleaseWait = activity.getString(R.string.please_wait);
        i1.b_2.i(pleaseWait, "getString(R.string.please_wait)");
        dialogHelper.showProgressDialog(pleaseWait);
        VideoToAudioViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        // videoFile must be non-null. The check throws before anything is launched, but after the
        // dialog is showing.
        i1.b_2.j(videoFile, "videoFile");
        // A new LiveData per call keeps the results of separate removals apart.
        u_2<Boolean> resultLiveData = new u_2<>();
        ta.e_2.h(viewModel.coroutineScope, null, 0, new VideoToAudioRemoveCoroutine(viewModel, resultLiveData, videoFile, null), 3, null);
        resultLiveData.d(activity, activity.conversionObserver);
        return l_2.a;
    }
}
