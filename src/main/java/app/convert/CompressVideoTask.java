package app.convert;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.u_2;

import app.common.DialogHelper;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;

// Shows a progress dialog, removes the video from the selection and observes the result.
public final class CompressVideoTask extends Lambda implements Function0 {

    public final ConvertActivity activity;
    public final VideoFile videoFile;

    /**
     * Shows the dialog first, then launches removal of videoFile from the selection.
     * isEnabledObserver receives what the removal task writes into result.
     */
    @Override
    public Object invoke() {
        ConvertActivity convertActivity = this.activity;
        VideoFile videoFile = this.videoFile;
        int i = ConvertActivity.DEFAULT_POSITION;
        DialogHelper dialogHelper = convertActivity.getDialogHelper();
        String string = convertActivity.getString(R.string.please_wait);
        dialogHelper.showProgressDialog(string);
        ConvertViewModel viewModel = convertActivity.getViewModel();
        u_2<Boolean> result = new u_2<>();
        ta.e_2.h(viewModel.scope, null, 0, new RemoveVideoFromSelectionTask(viewModel, result, videoFile, null), 3, null);
        result.d(convertActivity, convertActivity.isEnabledObserver);
        return Unit.a;
    }

    public CompressVideoTask(ConvertActivity convertActivity, VideoFile videoFile) {
        super(0);
        this.activity = convertActivity;
        this.videoFile = videoFile;
    }
}
