/*
 * One click listener for two buttons on the processing screen, chosen by type. Type 0 shows a
 * confirm dialog with the cancel warning that carries a FinishActivityAction. Type 1, or any other
 * value, performs back navigation.
 */
package app.ui.processing;

import android.view.View;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

/** Listen for video processing activity click events. */
public final class ProcessingClickListener implements View.OnClickListener {
  public final VideoProcessingActivity activity;
  public final int type;

  public ProcessingClickListener(VideoProcessingActivity activity, int type) {
    this.type = type;
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    switch (type) {
      case 0:
        FinishActivityAction navigator =
            new FinishActivityAction(activity);
        activity
            .getDialogHelper()
            .showConfirmDialog(
                activity.getString(R.string.video_processing_cancel_warning),
                navigator);
        break;
      case 1:
      default:
        activity.onBackPressed();
        break;
    }
  }
}
