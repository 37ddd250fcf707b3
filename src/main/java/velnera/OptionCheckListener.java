/*
 * Reacts to a check change by spreading output settings across a view model's video list, for one
 * of two screens chosen by the constructor. For VelneRaActivity, checking copies the selected
 * video's video settings into each video's output info, and unchecking changes nothing. For
 * VideoToAudioActivity, checking writes the view model's current format, audio bitrate and audio
 * quality into every video, and unchecking resets every video except the selected one to default
 * audio options. All values are read from the screen's view model when the event fires, so they
 * reflect what that screen holds at that moment.
 */
package velnera;

import android.widget.CompoundButton;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.AudioQualityOption;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import options.FormatOptions;

public final class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * type 0 means target is a VelneRaActivity and any other value means a VideoToAudioActivity;
     * each constructor sets both together, so the cast in onCheckedChanged always matches the
     * stored object.
     */
    public final int type;
    public final Object target;

    public OptionCheckListener(VelneRaActivity activity) {
        this.type = 0;
        this.target = activity;
    }

    public OptionCheckListener(VideoToAudioActivity activity) {
        this.type = 1;
        this.target = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        VideoInfo outputVideoInfo;
        switch (type) {
            case 0:
                VelneRaActivity activity = (VelneRaActivity) target;
                int i = VelneRaActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (z) {
                    // Copy the selected video's output settings to every video
                    VelneRaViewModel viewModel = activity.getViewModel();
                    VideoFile selectedVideo = viewModel.getSelectedVideo();
                    if (selectedVideo != null) {
                        outputVideoInfo = selectedVideo.getOutputVideoInfo();
                    } else {
                        outputVideoInfo = null;
                    }
                    // With no selected video, or a selected video whose output info is null,
                    // nothing is copied and the method just returns.
                    if (outputVideoInfo != null) {
                        for (VideoFile next : viewModel.videoFiles) {
                            VideoInfo targetInfo = next.getOutputVideoInfo();
                            // Videos whose output info is null are skipped rather than given new
                            // info.
                            if (targetInfo != null) {
                                // Audio bitrate and audio quality are not among the copied fields,
                                // so each video keeps its own values for them.
                                targetInfo.setOutputFormat(outputVideoInfo.getOutputFormat());
                                targetInfo.setVideoCodec(outputVideoInfo.getVideoCodec());
                                targetInfo.setSpeedPreset(outputVideoInfo.getSpeedPreset());
                                targetInfo.setVideoFrameRate(outputVideoInfo.getVideoFrameRate());
                                targetInfo.setVideoBitRate(outputVideoInfo.getVideoBitRate());
                                targetInfo.setWidth(outputVideoInfo.getWidth());
                                targetInfo.setHeight(outputVideoInfo.getHeight());
                                targetInfo.setResolutionPercent(outputVideoInfo.getResolutionPercent());
                                targetInfo.setVideoBitRatePercent(outputVideoInfo.getVideoBitRatePercent());
                                targetInfo.setVideoFrameRatePercent(outputVideoInfo.getVideoFrameRatePercent());
                                targetInfo.setSelectedResolution(outputVideoInfo.getSelectedResolution());
                                targetInfo.setQuickCompressionType(outputVideoInfo.getQuickCompressionType());
                                targetInfo.setMuteVideo(outputVideoInfo.getMuteVideo());
                                targetInfo.setVolume(outputVideoInfo.getVolume());
                            }
                        }
                        return;
                    }
                    return;
                }
                // Unchecking undoes nothing: values copied by an earlier check stay in place, and
                // the only effect is a NullPointerException if the view model is null.
                Objects.requireNonNull(activity.getViewModel());
                return;
            default:
                VideoToAudioActivity audioActivity = (VideoToAudioActivity) target;
                int i2 = VideoToAudioActivity.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(audioActivity, "this$0");
                if (z) {
                    // Apply the current audio options to every video
                    VideoToAudioViewModel audioViewModel = audioActivity.getViewModel();
                    // The three options are read once before the loop, so every video gets the
                    // same values; with three videos, all three receive the same extension,
                    // bitrate and quality.
                    FormatOption outputFormatOption = audioViewModel.getOutputFormatOption();
                    BitRateOption audioBitRateOption = audioViewModel.getAudioBitRateOption();
                    AudioQualityOption audioQuality = audioViewModel.getAudioQualityOption();
                    for (VideoFile videoFile : audioViewModel.videoFiles) {
                        VideoInfo info = videoFile.getOutputVideoInfo();
                        if (info != null) {
                            // Only format, audio bitrate and audio quality are written; the other
                            // fields of each output info stay as they were.
                            info.setOutputFormat(outputFormatOption.getExtension());
                            info.setAudioBitrate(audioBitRateOption.getValueInKBPS());
                            info.setAudioQuality(audioQuality.getValue());
                        }
                    }
                    return;
                }
                // Reset every video except the selected one to the default audio options
                VideoToAudioViewModel audioViewModel = audioActivity.getViewModel();
                VideoFile selectedVideo = audioViewModel.getSelectedVideo();
                // With no selected video nothing is reset, so unchecking then has no effect.
                if (selectedVideo != null) {
                    for (VideoFile videoFile : audioViewModel.videoFiles) {
                        // Videos are matched by URI string, so any entry that shares the selected
                        // video's URI also keeps its current settings.
                        if (!Intrinsics.areEqual(videoFile.getUriString(), selectedVideo.getUriString())) {
                            VideoInfo info = videoFile.getOutputVideoInfo();
                            if (info != null) {
                                // Each reset uses the default format's extension, a bitrate option
                                // labeled with the localized original string, and the 0 (Best)
                                // quality option. A new option object is built for each video, and
                                // only its converted value is stored.
                                info.setOutputFormat(FormatOptions.getDefaultFormat().getExtension());
                                String string = audioViewModel.getAudioBitRateOptionRepo().context.getString(R.string.original);
                                Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.original)");
                                info.setAudioBitrate(new BitRateOption(-2, string, "", -2, true).getValueInKBPS());
                                info.setAudioQuality(new AudioQualityOption(0, "0 (Best)", 0, false).getValue());
                            }
                        }
                    }
                    return;
                }
                return;
        }
    }
}
