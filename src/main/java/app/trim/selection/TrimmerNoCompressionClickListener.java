/*
 * Dispatches clicks on the trimmer screen without compression by an integer action: back, the
 * start and end time pickers, the trim preview and the remove-selected-part checkbox. Any other
 * action value drops past the switch into the save path. That path checks isTrimAllowed and
 * validates every video's trim range before processing starts. An invalid range stops with a
 * toast. A passing check shows a progress dialog and observes the view model's processing update
 * with durationObserver.
 */
package app.trim.selection;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import app.billing.EventLogger;
import app.common.DialogHelper;
import app.dialogs.UpgradeDialog;
import app.timepicker.TimeDurationPickerDialog;

public final class TrimmerNoCompressionClickListener implements View.OnClickListener {

    public final int action;
    public final VideoTrimmerWithoutCompression trimmer;

    public TrimmerNoCompressionClickListener(VideoTrimmerWithoutCompression trimmer, int action) {
        this.action = action;
        this.trimmer = trimmer;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                ComponentActivity activity = trimmer;
                // Going through the back-pressed dispatcher lets any registered back callbacks run
                // before the default handling.
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            case 1: {
                Time currentStartTime = trimmer.getTrimViewModel().getCurrentVideoTrimStartTime();
                // The start picker gets 1 and the end picker 2. Results go to the trimmer's
                // listener fields.
                TimeDurationPickerDialog dialog = TimeDurationPickerDialog.newInstance(trimmer.trimStartListener, currentStartTime, 1);
                dialog.show(trimmer.getSupportFragmentManager(), "start_time_duration_dialog");
                return;
            }
            case 2: {
                Time currentEndTime = trimmer.getTrimViewModel().getCurrentVideoTrimEndTime();
                TimeDurationPickerDialog dialog = TimeDurationPickerDialog.newInstance(trimmer.trimEndListener, currentEndTime, 2);
                dialog.show(trimmer.getSupportFragmentManager(), "end_time_duration_dialog");
                return;
            }

            case 3: {
                VideoFile selectedVideo = trimmer.getTrimViewModel().getSelectedVideo();
                String uriString = selectedVideo == null ? null : selectedVideo.getUriString();
                // A missing selection or URI becomes an empty URL, so the preview still opens.
                String videoUrl = uriString != null ? uriString : "";

                long startTimeInMillis = trimmer.getTrimViewModel().getCurrentVideoTrimStartTimeInMillis();
                long endTimeInMillis = trimmer.getTrimViewModel().getCurrentVideoTrimEndTimeInMillis();
                trimmer.activityNavigator.openVideoTrimPreview(videoUrl, startTimeInMillis, endTimeInMillis);
                return;
            }
            case 4: {
                // A checked box stores 2 as the trim-or-cut status and an unchecked box stores 1.
                // With no selected video or output info, the click changes nothing.
                int value = (((AppCompatCheckBox) trimmer.getViewById(R.id.removeSelectedPartCheckBox))).isChecked() ? 2 : 1;
                VideoFile selectedVideo = trimmer.getTrimViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    outputVideoInfo.setTrimOrCutStatus(value);
                }
                return;
            }
        }

        // This is reached for every action outside 0 to 4. i is 1, the value of Toast.LENGTH_LONG,
        // and is used as the toast duration.
        int i = 1;
        if (trimmer.getTrimViewModel().isTrimAllowed()) {
            int i2 = 0;
            // The loop stops at the first video whose end is before its start or whose end is
            // zero. For example, start 10 s and end 5 s fails. A null start or end skips the order
            // check, but a zero end still fails.
            for (VideoFile it : trimmer.getTrimViewModel().videoFiles) {
                VideoInfo outputVideoInfo = it.getOutputVideoInfo();
                Time startTime = (outputVideoInfo == null ? null : outputVideoInfo.getStartTime());
                VideoInfo outputVideoInfo1 = it.getOutputVideoInfo();
                Time endTime = (outputVideoInfo1 == null ? null : outputVideoInfo1.getEndTime());
                if (((startTime == null || endTime == null) ? false : endTime.isLessThan(startTime)) || ((endTime == null) ? false : endTime.isZero())) {
                    i2 = 1;
                    break;
                }
            }
            if (i2 != 0) {

                String str = trimmer.getString(R.string.invalid_trim_range_warning);
                Toast.makeText(trimmer, str, i).show();
                return;
            }
            // The dialog is shown first and the update is then observed. This listener never
            // dismisses the dialog.
            DialogHelper dialogHelper = trimmer.dialogHelper;
            String string = trimmer.getString(R.string.please_wait);
            dialogHelper.showProgressDialog(string);
            trimmer.getTrimViewModel().updateVideoProcessingInfo().observe(trimmer, trimmer.durationObserver);
            return;
        } else {
            // When trimming is not allowed, the upgrade dialog is shown with playerCallback, false
            // and 4 instead of processing.
            EventLogger firebaseEventHelper = trimmer.getTrimViewModel().getHelper();
            new Bundle().putBoolean("PremiumRequiredForTrimEvent", true);
            Context context = firebaseEventHelper.context;
            UpgradeDialog.newInstance(trimmer.playerCallback, false, 4).show(trimmer.getSupportFragmentManager(), "upgrade_to_premium_dialog");
            return;
        }
    }
}
