/*
 * Handles a click on the advance compression screen according to the fixed action code. Some codes
 * switch between quick and customized mode or leave the screen. Others open an option bottom sheet
 * seeded from the selected video and the view model, pass the sheet one of the activity's listener
 * fields to report back through, and show it under its own fragment tag. Code 7 saves the list in
 * a coroutine and lets an observer on a fresh LiveData continue. The activity and code never
 * change after construction, so one instance serves one control.
 */
package velnera;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import app.bitrate.BitRateFragment;
import app.compress.model.SpeedOptions;
import app.dialogs.VolumeOptionSheet;
import app.resolution.ResolutionOptionFragment;
import app.velrazo.CodecOptionSheet;
import compress.CoroutineHelpersKt;
import options.CodecNames;
import options.FormatNames;
import ui.framerate.FrameRateOptionFragment;
import ui.speed.SpeedOptionBottomSheet;
import zennetor.FormatOptionSheet;

/**
 * One class serves every control of the advance compression screen; the action code given at
 * construction picks the branch: 0 back, 1 quick mode, 2 trim, 3 customized mode, 4 frame rate,
 * 5 bit rate, 6 resolution, 7 start, 8 codec, 9 format, 10 speed, 11 volume.
 */
public final class ViewClickListener implements View.OnClickListener {

    /**
     * Any value outside 0 to 10 falls to the default branch, which opens the volume sheet.
     */
    public final int action;
    public final VelneRaActivity activity;

    public ViewClickListener(VelneRaActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // These are read again on every click, so each sheet opens with the current selection.
        // With no selected video both infos stay null and the branches fall back to their
        // defaults.
        VelneRaViewModel viewModel = activity.getViewModel();
        VideoFile selectedVideo = viewModel.getSelectedVideo();
        VideoInfo outputVideoInfo = selectedVideo == null ? null : selectedVideo.getOutputVideoInfo();
        VideoInfo originalVideoInfo = selectedVideo == null ? null : selectedVideo.getOriginalVideoInfo();
        switch (action) {
            case 0: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // Quick mode: the quick list shows, the customized panel hides.
            case 1: {
                // Cases 1 and 3 both reset the options before touching the views. Here the audio
                // check box is cleared and its row hidden, while case 3 clears the remove-audio
                // check box instead.
                activity.resetCompressionOptions();
                activity.getBinding().formatList.setVisibility(View.VISIBLE);
                activity.getBinding().audioCheckBox.setChecked(false);
                activity.getBinding().audioRow.setVisibility(View.GONE);
                return;
            }
            // The trimmer reports back through intentLauncher with video_trim_done.
            case 2: {
                activity.intentLauncher.launch(new Intent(activity, VideoTrimmerWithoutCompression.class));
                return;
            }
            // Customized mode: the customized panel shows, the quick list hides.
            case 3: {
                activity.resetCompressionOptions();
                activity.getBinding().audioRow.setVisibility(View.VISIBLE);
                activity.getBinding().removeAudioCheckBox.setChecked(false);
                activity.getBinding().formatList.setVisibility(View.GONE);
                return;
            }
            case 4: {
                // With no output info the slider starts at 100, and with no original info the
                // frame rate passed is -2.0. The view model's frame rate goes in as the selected
                // value.
                int initialSliderValue = outputVideoInfo == null ? 100 : outputVideoInfo.getVideoFrameRatePercent();
                double initialFrameRate = originalVideoInfo == null ? -2.0 : originalVideoInfo.getVideoFrameRate();
                FrameRateOptionFragment.newInstance(activity.frameRateListener, initialFrameRate, viewModel.getFrameRate(), initialSliderValue)
                        .show(activity.getSupportFragmentManager(), "customized_frame_rate_option");
                return;
            }
            case 5: {
                // Same seeding as the frame-rate sheet: the slider starts at 100 and the bit rate
                // is -2 when the video or its infos are missing.
                int initialSliderValue = outputVideoInfo == null ? 100 : outputVideoInfo.getVideoBitRatePercent();
                int initialBitRate = originalVideoInfo == null ? -2 : originalVideoInfo.getVideoBitRate();
                BitRateFragment.newInstance(activity.bitRateListener, initialBitRate, viewModel.getBitRate(), initialSliderValue)
                        .show(activity.getSupportFragmentManager(), "customized_bit_rate_option");
                return;
            }
            case 6: {
                // The resolution sheet gets the original width and height from the view model.
                // With no output info it also gets -2 as the custom resolution and a slider at
                // 100.
                int customResolution = outputVideoInfo == null ? -2 : outputVideoInfo.getSelectedResolution();
                int initialSliderValue = outputVideoInfo == null ? 100 : outputVideoInfo.getResolutionPercent();
                ResolutionOptionFragment.newInstance(activity.resolutionListener, viewModel.getOriginalWidth(), viewModel.getOriginalHeight(), customResolution, initialSliderValue)
                        .show(activity.getSupportFragmentManager(), "customized_resolution_option");
                return;
            }
            // The list is saved first; isEmptyObserver then opens processing.
            case 7: {
                // The wait dialog is shown before the coroutine starts, so it covers the whole
                // save.
                activity.getDialogHelper().showProgressDialog(activity.getString(R.string.please_wait));
                // A new LiveData is made per click, so each observer hears only its own save's
                // result.
                MutableLiveData<Boolean> result = new MutableLiveData<>();
                CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new UpdateCompressedVideoInfoAction(viewModel, result, null), 3, null);
                // Observing after the launch still works, because LiveData hands an already set
                // value to an observer once it becomes active; observation ends with the
                // activity's lifecycle.
                result.observe(activity, activity.isEmptyObserver);
                return;
            }
            case 8: {
                // A missing output info passes a null codec to findByValue; the format and speed
                // branches do the same with their values.
                String videoCodec = outputVideoInfo == null ? null : outputVideoInfo.getVideoCodec();
                CodecOptionSheet.newInstance(activity.codecListener, CodecNames.findByValue(videoCodec))
                        .show(activity.getSupportFragmentManager(), "codec_option");
                return;
            }
            case 9: {
                String outputFormat = outputVideoInfo == null ? null : outputVideoInfo.getOutputFormat();
                FormatOptionSheet.COMPANION.newInstance(activity.formatListener, FormatNames.findByValue(outputFormat), false)
                        .show(activity.getSupportFragmentManager(), "format_option");
                return;
            }
            case 10: {
                String speedPreset = outputVideoInfo == null ? null : outputVideoInfo.getSpeedPreset();
                SpeedOptionBottomSheet.newInstance(activity.speedListener, SpeedOptions.findByValue(speedPreset))
                        .show(activity.getSupportFragmentManager(), "speed_option");
                return;
            }
            default: {
                VolumeOptionSheet.newInstance(activity.volumeListener, viewModel.getVolumePercent())
                        .show(activity.getSupportFragmentManager(), "volume_option");
                return;
            }
        }
    }
}
