/*
 * Holds a list of videos and the chosen format, codec and speed, and derives display values from
 * whichever video is marked selected. Every getter first finds that video with getSelectedVideo,
 * then reads its original or output VideoInfo. When no video is selected or the needed info is
 * absent, a getter returns a fixed value instead: -2 for bit and frame rate, -100 for original
 * width and height, and 100 for volume. getVolumeText turns the volume into a localized label.
 */
package com.tormero.videocompressor.ui.velneRa;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;

import options.CodecNames;
import options.FormatNames;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.billing.EventLogger;

public final class VelneRaViewModel extends BaseAndroidViewModel {
    public EventLogger eventLogger;
    public final VideoCompressorApp application;
    /**
     * Starts empty, so every getter returns its fallback value until a selected entry is added.
     */
    public List<VideoFile> videoFiles = new ArrayList<>();
    public FormatOption selectedFormat = FormatNames.getDefaultFormatOption();
    public CodecOption selectedCodec = CodecNames.getDefaultCodecOption();
    public SpeedOption selectedSpeed = new SpeedOption(1, "Normal", "Smallest File Size", "veryfast", true);

    public VelneRaViewModel(VideoCompressorApp app) {
        super(app);
        this.application = app;
    }

    @Override
    public VideoCompressorApp getApp() {
        return this.application;
    }

    /**
     * Linear scan that returns the first entry flagged as selected, or null for an empty list or
     * when none is flagged.
     */
    public final VideoFile getSelectedVideo() {
        Iterator<VideoFile> iterator = this.videoFiles.iterator();
        while (iterator.hasNext()) {
            VideoFile videoFile = iterator.next();
            if (videoFile.isSelected()) {
                return videoFile;
            }
        }
        return null;
    }

    // -2 means the output keeps the original bit rate.
    public final int getBitRate() {
        VideoFile videoFile = getSelectedVideo();
        Integer num = null;
        VideoInfo outputVideoInfo;
        // Null when there is no selected video or it has no output info; the original rate is
        // gathered the same way below.
        Integer videoBitRate = (videoFile != null && (outputVideoInfo = videoFile.getOutputVideoInfo()) != null)
                ? outputVideoInfo.getVideoBitRate() : null;
        if (videoFile != null) {
            VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
            if (originalVideoInfo != null) {
                num = originalVideoInfo.getVideoBitRate();
            }
        }
        // When areEqual holds for the output and original bit rates, the sentinel is returned instead
        // of a number.
        if (Intrinsics.areEqual(videoBitRate, num)) {
            return -2;
        }
        // Reached only when the output and original rates differ, for example output 2000000
        // against original 4000000, which returns 2000000.
        if (videoFile != null) {
            VideoInfo outputInfo = videoFile.getOutputVideoInfo();
            if (outputInfo != null) {
                return outputInfo.getVideoBitRate();
            }
        }
        return -2;
    }

    // -2.0 means the output keeps the original frame rate.
    public final double getFrameRate() {
        Double d11 = null;
        VideoFile videoFile = getSelectedVideo();
        VideoInfo outputVideoInfo;
        Double videoFrameRate = (videoFile != null && (outputVideoInfo = videoFile.getOutputVideoInfo()) != null)
                ? outputVideoInfo.getVideoFrameRate() : null;
        if (videoFile != null) {
            VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
            if (originalVideoInfo != null) {
                d11 = originalVideoInfo.getVideoFrameRate();
            }
        }
        // areEqual also treats two nulls as equal, so a missing selection yields -2.0. For
        // example, output 30.0 against original 30.0 gives -2.0, while 24.0 against 30.0 gives
        // 24.0.
        if (Intrinsics.areEqual(videoFrameRate, d11)) {
            return -2.0d;
        }
        if (videoFile != null) {
            VideoInfo outputInfo = videoFile.getOutputVideoInfo();
            if (outputInfo != null) {
                return outputInfo.getVideoFrameRate();
            }
        }
        return -2.0d;
    }

    /**
     * Returns -100 when there is no selected video or it has no original info; getOriginalWidth
     * below follows the same rule.
     */
    public final int getOriginalHeight() {
        VideoFile videoFile = getSelectedVideo();
        if (videoFile != null) {
            VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
            if (originalVideoInfo != null) {
                return originalVideoInfo.getHeight();
            }
        }
        return -100;
    }

    public final int getOriginalWidth() {
        VideoFile videoFile = getSelectedVideo();
        if (videoFile != null) {
            VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
            if (originalVideoInfo != null) {
                return originalVideoInfo.getWidth();
            }
        }
        return -100;
    }

    /**
     * Reads the volume from the output info, not the original, and falls back to 100 when either
     * is missing.
     */
    public final int getVolumePercent() {
        VideoFile videoFile = getSelectedVideo();
        if (videoFile != null) {
            VideoInfo outputVideoInfo = videoFile.getOutputVideoInfo();
            if (outputVideoInfo != null) {
                return outputVideoInfo.getVolume();
            }
        }
        return 100;
    }

    /**
     * A volume of 0 becomes the muted string and 80 becomes "80%"; either is then inserted into
     * the adjust-volume format string.
     */
    public final String getVolumeText() {
        String string;
        int volumePercent = getVolumePercent();
        boolean z = true;
        if (volumePercent != 0) {
            z = false;
        }
        if (z) {
            string = this.application.getString(R.string.muted);
        } else {
            string = volumePercent + "%";
        }
        String string2 = this.application.getString(R.string.adjust_volume_with_value, string);
        return string2;
    }
}
