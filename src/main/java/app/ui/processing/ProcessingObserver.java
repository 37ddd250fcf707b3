/*
 * Acts for the processing activity both as a LiveData observer and as the result callback for
 * system delete confirmations. The type chosen at construction decides how onChanged reads the
 * value. Types 0 and 1 rebuild the adapter list, 2 shows the output location dialog, 4 asks the
 * user to confirm deleting files, and 5 reports a delete result. Any other type launches an
 * IntentSender. onActivityResult runs the pending delete when the user accepts and sends its
 * result to the activity's permission observer.
 */
package app.ui.processing;

import android.app.Activity;
import android.app.Dialog;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.IntentSenderRequest;
import androidx.lifecycle.Observer;

import app.compress.model.CompressProgressContainer;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import listeners.DialogDismissListener;
import app.dialogs.OutputDialog;
import app.result.Result;
import app.compress.ui.CoroutineUtilsKt;
import util.FileNameUtils;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

import java.util.List;

public final class ProcessingObserver implements Observer, ActivityResultCallback<ActivityResult> {
  public final VideoProcessingActivity activity;
  public final int type;

  public ProcessingObserver(VideoProcessingActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onChanged(Object o) {
    switch (type) {
      case 0:
        List fileUris = (List) o;
        // After dismissing the progress dialog, this rebuilds the list from the view model's
        // stored progress list.
        activity.getDialogHelper().dismissProgressDialog();
        List<CompressProgressContainer> items =
            activity.getViewModel()
                .buildNotificationItems(activity.getViewModel().compressProgressList);
        activity.getAdapter().setItems(items);
        break;
      case 1:
        List<CompressProgressContainer> processingItems =
            activity.getViewModel()
                .buildNotificationItems((List<CompressProgress>) o);
        activity.getAdapter().setItems(processingItems);
        break;
      case 2:
        VideoFile doneFile = (VideoFile) o;
        activity.getDialogHelper().dismissProgressDialog();
        // Shown path is the parent folder derived from the purpose followed by the output file
        // title.
        String parentPath =
            FileNameUtils.getParentPath(
                activity.getViewModel().purpose)
                + doneFile.getTitle();
        OutputDialog outputDialog = new OutputDialog(activity);
        View dialogView =
            LayoutInflater.from(outputDialog.context)
                .inflate(R.layout.output_location_dialog_layout, null, false);
        // The inflated view is stored on the dialog before the lookups, because the button
        // listener and the builder below read it from outputDialog.
        outputDialog.dialogView = dialogView;
        ((TextView) dialogView.findViewById(R.id.outputLocationView)).setText(parentPath);
        ((TextView) outputDialog.dialogView.findViewById(R.id.gotItButton))
            .setOnClickListener(new DialogDismissListener(outputDialog));
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(outputDialog.context);
        outputDialog.dialog = dialogBuilder.setView(outputDialog.dialogView).create();
        if (!outputDialog.dialog.isShowing()) {
          Dialog dialog = outputDialog.dialog;
          if (dialog != null) {
            dialog.show();
          }
        }
        break;
      case 4:
        List<Uri> pendingUris = (List) o;
        activity.getDialogHelper().dismissProgressDialog();

        // The delete runs as the confirm dialog's action rather than directly, so the warning
        // appears first.
        DeleteFilesAction deleteFilesAction =
            new DeleteFilesAction(activity, pendingUris);
        activity
            .getDialogHelper()
            .showConfirmDialog(
                activity.getString(R.string.files_delete_warning_msg),
                deleteFilesAction);
        break;
      case 5:
        Result result = (Result) o;
        activity.getDialogHelper().dismissProgressDialog();
        Log.e("TAG", "fileDeleteObserver: it : " + result);
        // A failure shows its message, as on the details screen.
        if (result instanceof Result.Failure) {
          // String.valueOf turns a null exception message into the text "null" instead of failing.
          CoroutineUtilsKt.showToast(activity, String.valueOf(((Result.Failure) result).exception.getMessage()));
        } else {
          CoroutineUtilsKt.showToast(activity, activity.getString(R.string.file_delete_success_message));
        }
        break;
      // Type 3 and any unlisted type land here and treat the value as an IntentSender; a null
      // sender is ignored.
      default:
        IntentSender intentSender = (IntentSender) o;
        if (intentSender != null) {
          IntentSenderRequest requestBuilder =
              new IntentSenderRequest(intentSender, null, 0, 2);
          activity.resultLauncher.launch(requestBuilder, null);
        }

        break;
    }
  }

  @Override
  public void onActivityResult(ActivityResult activityResult) {
    // Only an OK result deletes; any other result code leaves the URIs pending and shows nothing.
    if (activityResult.getResultCode() == Activity.RESULT_OK) {
      activity.getDialogHelper()
          .showProgressDialog(activity.getString(R.string.please_wait));
      activity.getViewModel()
          .deletePendingFiles()
          .observe(activity, activity.permissionObserver);
    }
  }
}
