/*
 * Holds the settings for converting videos: output format, codec, encoding speed, frame rate, bit
 * rate, resolution and quick-compress choices, plus the mute flag and the list of selected videos.
 * All state is kept in public mutable fields that other code reads and writes directly. The
 * constructor only seeds defaults, and nothing in the class checks that the fields agree with each
 * other.
 */
package com.tormero.videocompressor.ui.convertVideo;

import kotlin.jvm.internal.Intrinsics;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.QuickCompressOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.VideoFile;

import app.billing.EventLogger;

import options.FormatNames;

import options.CodecNames;


import java.util.ArrayList;
import java.util.List;

public final class ConvertViewModel extends BaseAndroidViewModel {
    public final VideoCompressorApp app;
    public BitRateOption bitRateOption;
    public int bitRatePercent;
    public CodecOption codecOption;
    public int codecIndex;
    public int scalePercent;
    public int formatIndex;
    public SpeedOption speedOption;
    public int speedIndex;
    /**
     * Not assigned here, so it stays null until set from outside; reading it through
     * getFirebaseEventHelper before then throws.
     */
    public EventLogger firebaseEventHelper;
    public FormatOption formatOption;
    public FrameRateOption frameRateOption;
    public int framePercent;
    public boolean muteVideo;
    /** 1 quick option, 2 customized settings; UpdateCompressedInfoTask builds the output from it. */
    public int optionMode;
    /** 1 preset frame rate, 2 percent. */
    public int frameRateMode;
    /** 3 preset bit rate, 4 percent. */
    public int bitRateMode;
    /** 5 preset resolution, 6 percent. */
    public int resolutionMode;
    public QuickCompressOption quickCompressOption;
    public ResolutionOption resolutionOption;
    public int selectedIndex;
    public List<VideoFile> selectedVideos;

    @Override
    public VideoCompressorApp getApp() {
        return this.app;
    }

    public ConvertViewModel(VideoCompressorApp application) {
        super(application);
        this.app = application;
        // The index fields start at -1, which matches no list position, and the selection list
        // starts empty.
        this.selectedIndex = -1;
        this.selectedVideos = new ArrayList<>();
        this.scalePercent = 100;
        this.framePercent = 100;
        this.bitRatePercent = 100;
        this.formatOption = FormatNames.getDefaultFormatOption();
        this.codecOption = CodecNames.getDefaultCodecOption();
        // Speed defaults to a fixed option built inline, while the default format and codec come
        // from the FormatNames and CodecNames tables.
        this.speedOption = new SpeedOption(1, "Normal", "Smallest File Size", "veryfast", false);
        this.formatIndex = -1;
        this.codecIndex = -1;
        this.speedIndex = -1;
    }

    /**
     * Muting is a premium feature.
     */
    public final boolean canToggleMute() {
        return isPremiumUser();
    }

    public final EventLogger getFirebaseEventHelper() {
        EventLogger helper = this.firebaseEventHelper;
        if (helper == null) {
            // throwUninitializedPropertyAccessException always throws, so the throw null after it
            // is never reached and only closes the null branch.
            Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
            throw null;
        }
        return helper;
    }
}
