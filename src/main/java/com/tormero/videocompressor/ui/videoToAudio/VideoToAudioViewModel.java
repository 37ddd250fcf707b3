/*
 * Exposes the audio settings of whichever entry in videoFiles is flagged selected. Raw values read
 * from that video's output VideoInfo are turned into option objects through the bitrate repository
 * and the format and quality lookups. When there is no selected video or no output info, each
 * getter falls back to a fixed default. setAudioBitrate writes back to the same output info, and
 * audioBitRateOptionRepo must be assigned before getAudioBitRateOption is called.
 */
package com.tormero.videocompressor.ui.videoToAudio;

import kotlin.jvm.internal.Intrinsics;
import options.AudioQualityOptions;
import options.BitRateOptions;
import options.FormatOptions;

import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.AudioQualityOption;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.billing.EventLogger;

public final class VideoToAudioViewModel extends BaseAndroidViewModel {
    public final VideoCompressorApp app;
    /**
     * Stays null until assigned from outside; getAudioBitRateOption reads it through a getter that
     * throws UninitializedPropertyAccessException while it is null.
     */
    public BitRateOptions audioBitRateOptionRepo;
    public EventLogger firebaseEventHelper;
    /**
     * Starts empty. getSelectedVideo scans it in order, and the first file whose isSelected() is
     * true drives every getter and setter below.
     */
    public List<VideoFile> videoFiles;

    public VideoToAudioViewModel(VideoCompressorApp videoCompressorApp) {
        super(videoCompressorApp);
        Intrinsics.checkNotNullParameter(videoCompressorApp, "app");
        this.app = videoCompressorApp;
        this.videoFiles = new ArrayList();
    }

    public final BitRateOptions getAudioBitRateOptionRepo() {
        BitRateOptions bitRateOptions = this.audioBitRateOptionRepo;
        if (bitRateOptions != null) {
            return bitRateOptions;
        }
        Intrinsics.throwUninitializedPropertyAccessException("audioBitRateOptionRepo");
        throw null;
    }

    /**
     * Returns null when the list is empty or no file is flagged. When several files are flagged,
     * the earliest one in the list wins.
     */
    public final VideoFile getSelectedVideo() {
        Object obj;
        Iterator<VideoFile> it = this.videoFiles.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (((VideoFile) obj).isSelected()) {
                break;
            }
        }
        return (VideoFile) obj;
    }

    public final BitRateOption getAudioBitRateOption() {
        int i;
        VideoFile selectedVideo = getSelectedVideo();
        VideoInfo outputVideoInfo;
        if (selectedVideo != null && (outputVideoInfo = selectedVideo.getOutputVideoInfo()) != null) {
            i = outputVideoInfo.getAudioBitrate();
        } else {
            // Without a selected video or output info, the repository is asked for option -2, the
            // same value that setAudioBitrate treats as a request to copy the original bitrate.
            i = -2;
        }
        return getAudioBitRateOptionRepo().getBitRateOption(i);
    }

    public final int getAudioEncoding() {
        VideoFile selectedVideo = getSelectedVideo();
        if (selectedVideo != null) {
            VideoInfo outputVideoInfo = selectedVideo.getOutputVideoInfo();
            if (outputVideoInfo != null) {
                return outputVideoInfo.getAudioEncoding();
            }
        }
        // Fallback encoding, used when nothing is selected or the selection has no output info.
        return 1;
    }

    public final FormatOption getOutputFormatOption() {
        VideoFile selectedVideo = getSelectedVideo();
        String str = null;
        VideoInfo outputVideoInfo;
        if (selectedVideo != null && (outputVideoInfo = selectedVideo.getOutputVideoInfo()) != null) {
            str = outputVideoInfo.getOutputFormat();
        }
        FormatOptions formatOptions = FormatOptions.instance;
        // When there is no selected output info, a null extension is passed on and the lookup
        // decides what it maps to.
        return FormatOptions.findFormatByExtension(str);
    }

    public final AudioQualityOption getAudioQualityOption() {
        Integer num;
        VideoFile selectedVideo = getSelectedVideo();
        VideoInfo outputVideoInfo;
        if (selectedVideo != null && (outputVideoInfo = selectedVideo.getOutputVideoInfo()) != null) {
            num = outputVideoInfo.getAudioQuality();
        } else {
            num = null;
        }
        return AudioQualityOptions.INSTANCE.findByValue(num);
    }

    public final void setAudioBitrate(int i) {
        VideoFile selectedVideo = getSelectedVideo();
        // -2 copies the original video's audio bitrate into the output info, or -1 when the
        // original info is missing; e.g. an original bitrate of 128 gives an output of 128. Any
        // other value is stored as given. Without a selected video or output info, nothing
        // changes.
        if (i == -2) {
            if (selectedVideo != null) {
                VideoInfo outputVideoInfo = selectedVideo.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    VideoInfo originalVideoInfo = selectedVideo.getOriginalVideoInfo();
                    outputVideoInfo.setAudioBitrate(originalVideoInfo != null ? originalVideoInfo.getAudioBitrate() : -1);
                }
            }
        } else if (selectedVideo != null) {
            VideoInfo outputVideoInfo2 = selectedVideo.getOutputVideoInfo();
            if (outputVideoInfo2 != null) {
                outputVideoInfo2.setAudioBitrate(i);
            }
        }
    }

    @Override
    public VideoCompressorApp getApp() {
        return this.app;
    }
}
