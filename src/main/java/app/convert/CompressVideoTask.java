/*
 * Removes one video from the conversion list behind a please-wait progress dialog. invoke shows
 * the dialog, launches RemoveVideoFromSelection on the view model's coroutine scope with a new
 * MutableLiveData, then hands that LiveData to the activity's isEnabledObserver, bound to the
 * activity's lifecycle.
 */
package app.convert;

import kotlin.Unit;

import app.common.DialogHelper;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import compress.CoroutineHelpersKt;

// Shows a progress dialog, removes the video from the selection and observes the result.
public final class CompressVideoTask extends Lambda implements Function0 {

    public final ConvertActivity activity;
    public final VideoFile videoFile;

    @Override
    public Object invoke() {
        ConvertActivity convertActivity = this.activity;
        VideoFile videoFile = this.videoFile;
        int i = ConvertActivity.DEFAULT_POSITION;
        DialogHelper dialogHelper = convertActivity.getDialogHelper();
        String string = convertActivity.getString(R.string.please_wait);
        dialogHelper.showProgressDialog(string);
        ConvertViewModel viewModel = convertActivity.getViewModel();
        // A new LiveData for each call, so each removal's result reaches only the observer
        // attached below.
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, (scope, continuation) -> {
            new RemoveVideoFromSelection(viewModel, result, videoFile).execute();
            return Unit.INSTANCE;
        }, 3, null);
        // Attaching after the launch still works: LiveData delivers its latest value to an
        // observer once it becomes active, so a result posted first is not lost.
        result.observe(convertActivity, convertActivity.isEnabledObserver);
        return Unit.INSTANCE;
    }

    public CompressVideoTask(ConvertActivity convertActivity, VideoFile videoFile) {
        super(0);
        this.activity = convertActivity;
        this.videoFile = videoFile;
    }
}
