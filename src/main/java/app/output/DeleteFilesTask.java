/*
 * Deletes a list of media files for OutputActivity. It first records the URIs as the view model's
 * selection. On Android R and later it asks the user through a MediaStore delete request launched
 * with intentSenderLauncher. On older versions the view model deletes the files, and
 * onDeleteResult observes the outcome.
 */
package app.output;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LiveData;

import app.result.Result;

import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.OutputViewModel;

import java.util.List;

public final class DeleteFilesTask extends Lambda<Unit> implements Function0<Unit> {
    public final OutputActivity activity;
    public final List<Uri> fileUriList;

    public DeleteFilesTask(OutputActivity activity, List<? extends Uri> fileUriList) {
        super(0);
        this.activity = activity;
        this.fileUriList = (List<Uri>) fileUriList;
    }

    @Override
    public Unit invoke() {
        OutputViewModel viewModel = activity.getViewModel();
        // Clearing first means the selection holds only this batch, so later handling of the
        // delete result sees exactly these URIs.
        viewModel.selectedUris.clear();
        viewModel.selectedUris.addAll(fileUriList);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // On R and later an app cannot delete other apps' media silently, so the system shows
            // the user a confirmation.
            IntentSender pendingIntentSender = MediaStore
                    .createDeleteRequest(activity.getContentResolver(), fileUriList)
                    .getIntentSender();
            IntentSenderRequest request = new IntentSenderRequest(pendingIntentSender, null, 0, 2);
            activity.intentSenderLauncher.launch(request, null);
        } else {
            LiveData<Result<Boolean>> deleteResult = activity.getViewModel().deletePendingFiles();
            // The observer is tied to the activity's lifecycle, so results stop arriving once the
            // activity is destroyed.
            deleteResult.observe(activity, activity.onDeleteResult);
        }
        return Unit.INSTANCE;
    }
}
