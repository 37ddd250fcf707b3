/*
 * Handles every button on the compression trimmer screen with one listener class, choosing its
 * behaviour by the integer action fixed at construction. Most actions read the selected VideoFile
 * from the trimmer's view model and open a dialog or sheet on the trimmer's support fragment
 * manager. Each dialog gets one of the trimmer's listener fields, which receives the user's
 * choice. The other actions switch between the quick-options and customized layouts, start
 * processing, open the trim preview or show the premium upgrade dialog. Each read of the selection
 * is null-checked, so with nothing selected every dialog still opens with fallback values.
 */
package app.trim.selection;

import android.view.View;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.binding.CustomizedOptionBinding;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import app.bitrate.BitRateFragment;
import app.velrazo.CodecOptionSheet;
import app.compress.model.SpeedOptions;
import options.CodecNames;
import options.FormatNames;
import app.resolution.ResolutionOptionFragment;
import app.timepicker.TimeDurationPickerDialog;
import zennetor.FormatOptionSheet;
import ui.framerate.FrameRateOptionFragment;
import ui.speed.SpeedOptionBottomSheet;

public final class TrimmerCompressionClickListener implements View.OnClickListener {

    /**
     * Picks the branch in onClick. Values 0 to 11 have their own case, and any other value opens
     * the end-time picker.
     */
    public final int action;
    /**
     * This is the hosting activity. Every branch reads its view model, bindings or listener fields
     * at click time, so changes made after construction are seen.
     */
    public final VideoTrimmerWithCompression trimmer;

    public TrimmerCompressionClickListener(VideoTrimmerWithCompression trimmer, int action) {
        this.action = action;
        this.trimmer = trimmer;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Switches to the video-list layout. It resets to quick options, shows the list,
            // unchecks auto-play and hides the customized header. Case 4 performs the mirror of
            // these steps.
            case 0: {
                trimmer.resetToQuickOptions();
                trimmer.getViewBindings().videoList.setVisibility(View.VISIBLE);
                ((CheckBox) trimmer.getViewBindings().autoPlayCheckBox).setChecked(false);
                ((ConstraintLayout) ((CustomizedOptionBinding) trimmer.getViewBindings().headerLayout).rootView).setVisibility(View.GONE);
                return;
            }

            case 1: {
                // The progress dialog is shown before observing so that it stays up while
                // updateVideoProcessingInfo runs. This branch never dismisses it.
                trimmer.getDialogHelper().showProgressDialog(trimmer.getString(R.string.please_wait));
                trimmer.getViewModel().updateVideoProcessingInfo().observe(trimmer, trimmer.videoPlayerObserver);
                return;
            }

            case 2: {
                trimmer.showUpgradeToPremiumDialog();
                return;
            }

            // A missing selection or URI becomes an empty URL rather than null, so the preview
            // always opens, using the view model's current trim start and end in milliseconds.
            case 3: {
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                String uriString = selectedVideo == null ? null : selectedVideo.getUriString();
                String videoUrl = uriString != null ? uriString : "";
                long startTimeInMillis = trimmer.getViewModel().getCurrentVideoTrimStartTimeInMillis();
                long endTimeInMillis = trimmer.getViewModel().getCurrentVideoTrimEndTimeInMillis();
                trimmer.getActivityNavigator().openVideoTrimPreview(videoUrl, startTimeInMillis, endTimeInMillis);
                return;
            }

            case 4: {
                // This is the opposite of case 0. It shows the customized header, unchecks mute
                // instead of auto-play and hides the video list.
                trimmer.resetToQuickOptions();
                ((ConstraintLayout) ((CustomizedOptionBinding) trimmer.getViewBindings().headerLayout).rootView).setVisibility(View.VISIBLE);
                ((CheckBox) trimmer.getViewBindings().muteCheckBox).setChecked(false);
                trimmer.getViewBindings().videoList.setVisibility(View.GONE);
                return;
            }

            case 5: {
                // The slider starts at 100 when there is no selection or no output info. The
                // original frame rate falls back to -2.0 when there is no original info. For
                // example, output info reporting 60 percent opens the slider at 60.
                double customTargetFrameRate = trimmer.getViewModel().getTargetFrameRate();
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                int initialSliderValue = outputVideoInfo == null ? 100 : outputVideoInfo.getVideoFrameRatePercent();
                VideoFile currentVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo originalVideoInfo = currentVideo == null ? null : currentVideo.getOriginalVideoInfo();
                double initialFrameRate = originalVideoInfo == null ? -2.0 : originalVideoInfo.getVideoFrameRate();
                FrameRateOptionFragment.newInstance(trimmer.frameRateOptionListener, initialFrameRate, customTargetFrameRate, initialSliderValue)
                        .show(trimmer.getSupportFragmentManager(), "customized_frame_rate_option");
                return;
            }

            case 6: {
                // This follows the same pattern as the frame-rate case. The slider defaults to 100
                // without output info, and the original bit rate passed is -2 without original
                // info.
                int customTargetBitRate = trimmer.getViewModel().getTargetVideoBitRate();
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                int initialSliderValue = outputVideoInfo == null ? 100 : outputVideoInfo.getVideoBitRatePercent();
                VideoFile currentVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo originalVideoInfo = currentVideo == null ? null : currentVideo.getOriginalVideoInfo();
                int initialBitRate = originalVideoInfo == null ? -2 : originalVideoInfo.getVideoBitRate();
                BitRateFragment.newInstance(trimmer.bitRateOptionListener, initialBitRate, customTargetBitRate, initialSliderValue)
                        .show(trimmer.getSupportFragmentManager(), "customized_bit_rate_option");
                return;
            }

            case 7: {
                // customResolution falls back to -2 and the slider to 100 when output info is
                // missing. The original width and height come from the view model, not from the
                // VideoFile.
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                int customResolution = outputVideoInfo == null ? -2 : outputVideoInfo.getSelectedResolution();
                VideoFile currentVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo currentOutputVideoInfo = currentVideo == null ? null : currentVideo.getOutputVideoInfo();
                int initialSliderValue = currentOutputVideoInfo == null ? 100 : currentOutputVideoInfo.getResolutionPercent();
                int originalWidth = trimmer.getViewModel().getOriginalWidth();
                int originalHeight = trimmer.getViewModel().getOriginalHeight();
                // Each dialog is shown under its own fragment tag, which keeps the resolution,
                // bit-rate and frame-rate dialogs distinct in the fragment manager.
                ResolutionOptionFragment dialog = ResolutionOptionFragment.newInstance(trimmer.resolutionOptionListener, originalWidth, originalHeight, customResolution, initialSliderValue);
                dialog.show(trimmer.getSupportFragmentManager(), "customized_resolution_option");
                return;
            }

            case 8: {
                // The current codec string is null when nothing is selected. It is mapped through
                // CodecNames.findByValue to choose the sheet's initial entry.
                CodecOptionSheet.CodecSelectionListener listener = trimmer.codecOptionListener;
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                String videoCodec = outputVideoInfo == null ? null : outputVideoInfo.getVideoCodec();
                CodecOptionSheet.newInstance(listener, CodecNames.findByValue(videoCodec)).show(trimmer.getSupportFragmentManager(), "codec_option");
                return;
            }

            case 9: {
                // The output format string is mapped through FormatNames.findByValue the same way,
                // and false is passed as the sheet's third argument.
                FormatOptionSheet.Companion companion = FormatOptionSheet.COMPANION;
                FormatOptionSheet.OnFormatSelectedListener listener = trimmer.formatOptionListener;
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                String outputFormat = outputVideoInfo == null ? null : outputVideoInfo.getOutputFormat();
                companion.newInstance(listener, FormatNames.findByValue(outputFormat), false).show(trimmer.getSupportFragmentManager(), "format_option");
                return;
            }

            case 10: {
                // The speed preset string is mapped through SpeedOptions.findByValue to set the
                // sheet's initial choice.
                SpeedOptionBottomSheet.SpeedSelectionListener listener = trimmer.speedOptionListener;
                VideoFile selectedVideo = trimmer.getViewModel().getSelectedVideo();
                VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
                String speedPreset = outputVideoInfo == null ? null : outputVideoInfo.getSpeedPreset();
                SpeedOptionBottomSheet.newInstance(listener, SpeedOptions.findByValue(speedPreset)).show(trimmer.getSupportFragmentManager(), "speed_option");
                return;
            }

            case 11: {
                Time currentStartTime = trimmer.getViewModel().getCurrentVideoTrimStartTime();
                // The start picker is created with 1 and the end picker with 2. The picked time
                // goes to trimStartListener, not back to this class.
                TimeDurationPickerDialog dialog = TimeDurationPickerDialog.newInstance(trimmer.trimStartListener, currentStartTime, 1);
                dialog.show(trimmer.getSupportFragmentManager(), "start_time_duration_dialog");
                return;
            }

            // This catches action 12 and any other unmatched value.
            default: {
                Time currentEndTime = trimmer.getViewModel().getCurrentVideoTrimEndTime();
                TimeDurationPickerDialog dialog = TimeDurationPickerDialog.newInstance(trimmer.trimEndListener, currentEndTime, 2);
                dialog.show(trimmer.getSupportFragmentManager(), "end_time_duration_dialog");
                return;
            }
        }
    }
}
