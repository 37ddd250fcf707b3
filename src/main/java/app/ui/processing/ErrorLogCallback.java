/*
 * Handles the two buttons of a failure popup. OK sends the captured error log, under a fixed
 * heading, to the support contact flow; cancel skips that step. Both buttons close the processing
 * screen.
 */
package app.ui.processing;

import app.dialogs.PopupController;

import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

public final class ErrorLogCallback implements PopupController.PopupListener {
  public final String errorLog;
  public final VideoProcessingActivity activity;

  public ErrorLogCallback(String errorLog, VideoProcessingActivity activity) {
    this.errorLog = errorLog;
    this.activity = activity;
  }

  @Override
  public void onOk() {

    StringBuilder errorLogMessage =
        new StringBuilder(
            "Video processing failed! Following is the logs that may be useful to trace the issue.\n\n").append(
            "==========Error Log==========\n\n");
    // The log text is appended unchanged after the heading and a blank line.
    errorLogMessage.append(errorLog);
    activity.getActivityNavigator()
        .contactSupport(errorLogMessage.toString());
    activity.finish();
  }

  @Override
  public void onCancel() {
    activity.finish();
  }
}
