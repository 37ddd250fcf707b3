/*
 * Deletes a given list of media files for the processing screen when run as a no-argument
 * function. It first records the URIs as pending on the view model. On Android 11 and newer it
 * launches a system delete request for the user to confirm. On older versions it deletes the files
 * directly and sends the result to the activity's permission observer.
 */
package app.ui.processing;

import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.LiveData;

import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DeleteFilesAction extends Lambda implements Function0 {
  public final VideoProcessingActivity activity;
  public final List<Uri> fileUris;

  public DeleteFilesAction(VideoProcessingActivity activity, List<? extends Uri> uris) {
    super(0);
    this.activity = activity;
    this.fileUris = (List<Uri>) uris;
  }

  public Object invoke() {
    LiveData response;
    VideoProcessingViewModel viewModel =

        activity.getViewModel();
    List<Uri> it = fileUris;
    // Clearing before adding leaves only this call's URIs pending, so the delete that follows
    // confirmation acts on these files and not on leftovers from an earlier call.
    viewModel.pendingDeleteUris.clear();
    viewModel.pendingDeleteUris.addAll(it);
    if (Build.VERSION.SDK_INT >= 30) {
      // From Android 11 the user has to confirm the deletion.
      try {
        IntentSender intentSender =
            MediaStore.createDeleteRequest(activity.getContentResolver(), it).getIntentSender();
        // A failure to build or launch the request is only printed; the URIs stay pending.
        IntentSenderRequest request = new IntentSenderRequest(intentSender, null, 0, 2);
        activity.resultLauncher.launch(request, null);
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else {
      response =
          activity.getViewModel()
              .deletePendingFiles();
      response.observe(activity, activity.permissionObserver);
    }
    return Unit.INSTANCE;
  }
}
