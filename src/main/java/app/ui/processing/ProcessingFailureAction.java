package app.ui.processing;

import android.view.LayoutInflater;
import android.widget.TextView;

import app.dialogs.PopupClickListener;
import app.dialogs.PopupController;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

/**
 * Posted to the UI thread when a file fails: shows the failure message in a popup whose buttons
 * go to ErrorLogCallback, which sends the FFmpeg log to support or just closes the screen.
 */
public final class ProcessingFailureAction implements Runnable {
    public final VideoProcessingActivity activity;
    public final String failureMessage;
    public final String errorLog;

    public ProcessingFailureAction(VideoProcessingActivity activity, String failureMessage, String errorLog) {
        this.activity = activity;
        this.failureMessage = failureMessage;
        this.errorLog = errorLog;
    }

    @Override
    public void run() {
        PopupController controller = new PopupController(activity, new ErrorLogCallback(errorLog, activity));
        controller.view = LayoutInflater.from(controller.context)
                .inflate(R.layout.processing_error_dialog_layout, null, false);
        ((TextView) controller.view.findViewById(R.id.processingErrorMessage)).setText(failureMessage);
        ((TextView) controller.view.findViewById(R.id.processingErrorSendLogButton))
                .setOnClickListener(new PopupClickListener(controller, 0));
        ((TextView) controller.view.findViewById(R.id.processingErrorCloseButton))
                .setOnClickListener(new PopupClickListener(controller, 1));
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(controller.context)
                .setView(controller.view);
        // Either button ends the screen, so the popup can only be left through them.
        builder.setCancelable(false);
        controller.dialog = builder.create();
        controller.dialog.show();
    }
}
