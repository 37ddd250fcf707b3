package app.trim.selection;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.Continuation;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import compress.CoroutineHelpersKt;

/**
 * This shows the progress dialog, launches the coroutine that hands the file to the view model,
 * and routes its Boolean result to videoRemovedObserver.
 */
public final class VideoSelectionTask extends Lambda implements Function0 {

    public final VideoTrimmerWithCompression compression;
    public final VideoFile videoFile;

    /**
     * Initializes the object with the given {@code VideoTrimmerWithCompression} and {@code VideoFile}.
     *
     * @param compression The {@code VideoTrimmerWithCompression} associated with the task.
     * @param videoFile   The {@code VideoFile} to be processed.
     */
    public VideoSelectionTask(VideoTrimmerWithCompression compression, VideoFile videoFile) {
        super(0);
        this.compression = compression;
        this.videoFile = videoFile;
    }

    @Override
    public Object invoke() {
        VideoTrimmerWithCompression trimmer = compression;
        VideoFile videoFile = this.videoFile;

        // Show a progress dialog with "Please wait" message
        trimmer.getDialogHelper().showProgressDialog(trimmer.getString(R.string.please_wait));

        // Hand the video file to the view model in a coroutine and observe the result
        VideoTrimViewModel model = trimmer.getViewModel();
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, (scope, continuation) -> VideoTrimRemoveCoroutineKt.removeVideoFromSelection(model, result, videoFile, (Continuation) continuation), 3, null);
        // The observer is attached to the same holder passed into the coroutine, not to a
        // view-model field.
        result.observe(trimmer, trimmer.videoRemovedObserver);

        return Unit.INSTANCE;
    }
}
