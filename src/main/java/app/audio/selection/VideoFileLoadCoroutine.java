/*
 * No-argument lambda that shows a please-wait progress dialog, launches removeVideoFromSelection
 * for one video in the view model's coroutine scope, and hands the resulting LiveData to the
 * activity's conversionObserver. The dialog is shown before the launch.
 */
package app.audio.selection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import app.common.DialogHelper;

import java.util.Objects;

import compress.CoroutineHelpersKt;

// Shows the progress dialog and starts the view model work for the given video.
public final class VideoFileLoadCoroutine extends Lambda implements Function0 {
    public final VideoToAudioActivity activity;
    public final VideoFile videoFile;

    public VideoFileLoadCoroutine(VideoToAudioActivity activity, VideoFile file) {
        super(0);
        this.activity = activity;
        this.videoFile = file;
    }

    @Override
    public Object invoke() {
        VideoToAudioActivity activity = this.activity;
        VideoFile videoFile = this.videoFile;
        int defaultPosition = VideoToAudioActivity.DEFAULT_POSITION;
        DialogHelper dialogHelper = activity.getDialogHelper();
        String pleaseWait = activity.getString(R.string.please_wait);
        // Fails fast if the string resource lookup returned null.
        Intrinsics.checkNotNullExpressionValue(pleaseWait, "getString(R.string.please_wait)");
        dialogHelper.showProgressDialog(pleaseWait);
        VideoToAudioViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(videoFile, "videoFile");
        // Each invocation gets a new LiveData, so each removal reports through its own observer
        // registration.
        MutableLiveData<Boolean> resultLiveData = new MutableLiveData<>();
        // The trailing 3 is a Kotlin default-argument mask, so the helper uses its own defaults in
        // place of the null and 0 arguments; only the scope and the block are really supplied.
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, (scope, continuation) -> VideoToAudioRemoveCoroutineKt.removeVideoFromSelection(viewModel, resultLiveData, videoFile, (Continuation) continuation), 3, null);
        // Observing after the launch still works, because LiveData keeps the latest posted value
        // and delivers it once the activity is at least started.
        resultLiveData.observe(activity, activity.conversionObserver);
        return Unit.INSTANCE;
    }
}
