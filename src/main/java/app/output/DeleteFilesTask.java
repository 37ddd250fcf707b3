package app.output;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.f_2;
import androidx.lifecycle.LiveData;

import app.result.Result;

import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.OutputViewModel;

import java.util.List;

/**
 * Deletes the given files. From Android 11 it goes through a system consent dialog; on older
 * versions it goes through the view model.
 */
public final class DeleteFilesTask extends Lambda implements Function0 {
    public final OutputActivity activity;
    public final List<Uri> fileUriList;

    public DeleteFilesTask(OutputActivity activity, List<? extends Uri> fileUriList) {
        super(0);
        this.activity = activity;
        this.fileUriList = (List<Uri>) fileUriList;
    }

    @Override
    public Object invoke() {
        OutputViewModel viewModel = activity.getViewModel();
        // The list is replaced rather than appended to, so only this request's files stay pending.
        viewModel.filesToDelete.clear();
        viewModel.filesToDelete.addAll(fileUriList);

        // From API 30 (R), deleting media the app does not own needs user consent, which is
        // requested by launching the sender of the delete request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            IntentSender pendingIntentSender = MediaStore
                    .createDeleteRequest(activity.getContentResolver(), fileUriList)
                    .getIntentSender();
            f_2 request = new f_2(pendingIntentSender, null, 0, 2);
            activity.intentSenderLauncher.a(request, null);
        } else {
            // On older versions the view model deletes the files directly, and the activity's
            // observer receives the outcome.
            LiveData<Result<Boolean>> deleteResult = activity.getViewModel().deletePendingFiles();
            deleteResult.observe(activity, activity.onDeletePermissionResult);
        }
        return Unit.INSTANCE;
    }
}
