/*
 * When run with no arguments, it shows a please-wait progress dialog on the activity. It then
 * launches a coroutine in the view model's scope that removes the given video from the selection
 * and reports into a fresh LiveData. The activity's doneObserver watches that LiveData, tied to
 * the activity's lifecycle.
 */
package velnera;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel;

import app.common.DialogHelper;
import compress.CoroutineHelpersKt;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateVideoInfoTask extends Lambda implements Function0 {
    public final VelneRaActivity activity;
    public final VideoFile videoFile;

    public UpdateVideoInfoTask(VelneRaActivity activity, VideoFile videoFile) {
        super(0);
        this.activity = activity;
        this.videoFile = videoFile;
    }

    @Override
    public Object invoke() {
        VelneRaActivity activity = this.activity;
        VideoFile videoFile = this.videoFile;
        int i = VelneRaActivity.DEFAULT_POSITION;
        DialogHelper dialogHelper = activity.getDialogHelper();
        String string = activity.getString(R.string.please_wait);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.please_wait)");
        dialogHelper.showProgressDialog(string);
        VelneRaViewModel viewModel = activity.getViewModel();
        // A null view model fails here with a NullPointerException after the dialog is already on
        // screen.
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(videoFile, "videoFile");
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, (scope, continuation) -> {
            new RemoveVideoFromSelection(viewModel, result, videoFile).remove();
            return Unit.INSTANCE;
        }, 3, null);
        // Attaching the observer after the launch still works, because LiveData hands its latest
        // value to an observer that becomes active later.
        result.observe(activity, activity.doneObserver);
        return Unit.INSTANCE;
    }
}
