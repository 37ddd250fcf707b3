/*
 * Holds the compression settings chosen on the fast-compress screens and turns a source VideoInfo
 * into the VideoInfo to encode. Screens write the public fields (mode, factors, caps, custom
 * values, target size, mute, volume) and the selected format, codec and speed.
 * getCompressedVideoInfo reads them all at call time, so settings must be in place before it is
 * called. The integer compressMode picks one of five branches, and every result then gets mute and
 * volume. updateVideoTrimInfoFromCache merges cached trim times into videoFiles on a coroutine,
 * building missing output info through getCompressedVideoInfo, and signals completion through a
 * LiveData.
 */
package com.tormero.videocompressor.ui.fastCompress.viewModel;

import android.content.Context;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.Dimension;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;

import compression.BitRateCalculator;
import options.CodecNames;
import options.FormatNames;
import compression.FrameRateCalculator;
import compression.ResolutionCalculator;
import fixedsize.FixedSizeCompressionCalculator;

import velnera.HeightAdjuster;
import velnera.WidthAdjuster;

import app.billing.EventLogger;

import compress.CoroutineHelpersKt;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class CompressViewModel extends BaseAndroidViewModel {


    /**
     * Target output size in megabytes, read only by mode 5; zero or less keeps the source bit rate
     * and dimensions there. Only the whole-megabyte part counts, so 25.9 acts as 25.
     */
    public double targetFileSizeMb;

    public final VideoCompressorApp app;

    /**
     * Filled by injection; until then it is null, and getFirebaseEventHelper throws rather than
     * returning it.
     */
    @Inject
    public EventLogger firebaseEventHelper;
    @Inject
    public BitRateCalculator bitRateCalculator;

    @Inject
    public ResolutionCalculator resolutionCalculator;

    @Inject
    public FrameRateCalculator frameRateCalculator;

    /**
     * Only checked for null in mode 5, where a missing injection throws before the size
     * calculation runs.
     */
    @Inject
    public FixedSizeCompressionCalculator fixedSizeCompressionCalculator;

    /**
     * Selected files whose output info the trim-cache coroutine fills in and then writes back to
     * preferences.
     */
    public List<VideoFile> videoFiles;

    /**
     * Chooses the branch in getCompressedVideoInfo: values 1 to 5 each have a branch, and any
     * other value leaves the copied source values, apart from mute and volume.
     */
    public int compressMode;

    /**
     * Multiplier for width and height in modes 1 and 3; the int cast truncates the product toward
     * zero.
     */
    public double scaleFactor;
    /**
     * Mode 3 multipliers, applied to bit rate and frame rate only when the source value is above
     * 1.
     */
    public double bitRateFactor;
    public double frameRateFactor;
    /**
     * Short-side target for mode 2, passed to updateVideoDimensionByResolutionThreshold; starts at
     * -1.
     */
    public int resolutionThreshold;
    /**
     * Upper caps for modes 1 and 2, taken with Math.min; left at their initial -1, the min returns
     * -1 for any non-negative source value.
     */
    public int maxVideoBitRate;
    public double maxFrameRate;
    /**
     * Copied as they are in mode 4, with no comparison to the source; they start at -2.
     */
    public int customResolutionThreshold;
    public int customVideoBitRate;
    public double customFrameRate;

    /**
     * Copied onto every result of getCompressedVideoInfo after the mode branch; toggleMute flips
     * the flag and volumeText reads both fields.
     */
    public boolean muteVideo;
    public int volumePercentage;


    /**
     * Stored by the update methods and read in every mode branch, so a change affects only results
     * built afterwards.
     */
    public FormatOption selectedFormatOption;
    public CodecOption selectedCodecOption;
    public SpeedOption selectedSpeedOption;


    /**
     * Sets the defaults: mode 1 with all factors at 1.0, caps at -1, custom values at -2, full
     * volume, the format and codec defaults from FormatNames and CodecNames, and a fixed normal
     * speed option.
     */
    public CompressViewModel(VideoCompressorApp app) {
        super(app);
        this.app = app;
        videoFiles = new ArrayList<>();
        compressMode = 1;
        scaleFactor = 1.0;
        bitRateFactor = 1.0;
        frameRateFactor = 1.0;
        resolutionThreshold = -1;
        maxVideoBitRate = -1;
        maxFrameRate = -1.0;
        customResolutionThreshold = -2;
        customVideoBitRate = -2;
        customFrameRate = -2.0;
        volumePercentage = 100;
        selectedFormatOption = FormatNames.getDefaultFormatOption();
        selectedCodecOption = CodecNames.getDefaultCodecOption();
        selectedSpeedOption = new SpeedOption(1, "Normal", "Smallest File Size", "veryfast", false);
    }


    @Override
    public VideoCompressorApp getApp() {
        return this.app;
    }


    /**
     * Throws Kotlin's UninitializedPropertyAccessException when injection has not set the field,
     * so the null return after it is never reached.
     */
    public final EventLogger getFirebaseEventHelper() {
        EventLogger firebaseEventHelper = this.firebaseEventHelper;
        if (firebaseEventHelper != null) {
            return firebaseEventHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
        return null;
    }


    /**
     * Getting the helper first makes a missing injection throw before anything is logged; the
     * event itself goes through the static EventLogger.log with the value true.
     */
    public final void logMuteVideoEvent() {
        EventLogger eventLogger = getFirebaseEventHelper();
        EventLogger.log("MuteVideoEvent", true);
        Context context = eventLogger.context;
    }

    /**
     * Builds the adjust-volume label: the muted string when muteVideo is set, otherwise the
     * percentage (75 gives "75%"), formatted into R.string.adjust_volume_with_value.
     */
    public final String volumeText() {
        String string;
        if (this.muteVideo) {
            string = app.getString(R.string.muted);
        } else {
            string = this.volumePercentage + "%";
        }
        String string2 = app.getString(R.string.adjust_volume_with_value, string);
        return string2;
    }

    /**
     * Records the compress action through the helper's logVideoTrimEvent, and throws like
     * getFirebaseEventHelper if injection has not happened.
     */
    public final void logCompressEvent() {
        this.getFirebaseEventHelper().logVideoTrimEvent();
    }


    /**
     * Builds a new VideoInfo from fileInfo and the current settings; fileInfo itself is only read,
     * never modified.
     */
    public final VideoInfo getCompressedVideoInfo(VideoInfo fileInfo) {
        // Starts as a copy of the source values. The trailing literal arguments are the same on
        // every call, and each mode branch below overwrites only what it sets.
        VideoInfo compressedVideoInfo = new VideoInfo(
                fileInfo.getVideoBitRate(),
                fileInfo.getVideoFrameRate(),
                fileInfo.getAudioBitrate(),
                fileInfo.getVideoCodec(),
                fileInfo.getAudioCoded(),
                fileInfo.getAudioEncoding(),
                fileInfo.getAudioQuality(),
                fileInfo.getOutputFormat(),
                fileInfo.getSpeedPreset(),
                fileInfo.getWidth(),
                fileInfo.getHeight(),
                fileInfo.getVideoDuration(),
                fileInfo.getStartTime(),
                fileInfo.getEndTime(),
                1,
                100,
                100,
                100,
                -2, -1, false, 100
        );

        Log.e("CompressViewModel", "getCompressedVideoInfo: compressMode : " + compressMode);
        int mode = compressMode;

        // Mode 1 scales both sides, so 1920x1080 at 0.5 becomes 960x540; at 0.5 a width of 854
        // gives 427, which is odd and goes to WidthAdjuster.increaseWidth with 1.
        if (mode == 1) {
            compressedVideoInfo.setWidth((int) ((double) compressedVideoInfo.getWidth() * this.scaleFactor));
            compressedVideoInfo.setHeight((int) ((double) compressedVideoInfo.getHeight() * this.scaleFactor));
            // The check is % 2 == 1, so a negative odd side (remainder -1) is not passed to the
            // adjuster.
            if (compressedVideoInfo.getWidth() % 2 == 1) {
                WidthAdjuster.increaseWidth(compressedVideoInfo, 1);
            }

            if (compressedVideoInfo.getHeight() % 2 == 1) {
                HeightAdjuster.increaseHeight(compressedVideoInfo, 1);
            }

            // Caps rather than scales: a 60 fps source with maxFrameRate 30 ends at 30, while a 24
            // fps source keeps 24.
            compressedVideoInfo.setVideoFrameRate(
                    Math.min(compressedVideoInfo.getVideoFrameRate(), this.maxFrameRate)
            );
            compressedVideoInfo.setVideoBitRate(
                    Math.min(compressedVideoInfo.getVideoBitRate(), this.maxVideoBitRate)
            );
            compressedVideoInfo.setVideoCodec(this.selectedCodecOption.getValue());
            compressedVideoInfo.setOutputFormat(this.selectedFormatOption.getExtension());
            compressedVideoInfo.setSpeedPreset(this.selectedSpeedOption.getValue());
        } else if (mode == 2) {
            updateVideoDimensionByResolutionThreshold(fileInfo, compressedVideoInfo, this.resolutionThreshold);
            compressedVideoInfo.setVideoFrameRate(
                    Math.min(compressedVideoInfo.getVideoFrameRate(), this.maxFrameRate)
            );
            compressedVideoInfo.setVideoBitRate(
                    Math.min(compressedVideoInfo.getVideoBitRate(), this.maxVideoBitRate)
            );
            compressedVideoInfo.setVideoCodec(this.selectedCodecOption.getValue());
            compressedVideoInfo.setOutputFormat(this.selectedFormatOption.getExtension());
            compressedVideoInfo.setSpeedPreset(this.selectedSpeedOption.getValue());
        } else if (mode == 3) {
            // Both sides must exceed 1 before either is scaled; if one is 1 or less, neither
            // changes.
            if (compressedVideoInfo.getWidth() > 1 && compressedVideoInfo.getHeight() > 1) {
                compressedVideoInfo.setWidth((int) ((double) compressedVideoInfo.getWidth() * this.scaleFactor));
                compressedVideoInfo.setHeight((int) ((double) compressedVideoInfo.getHeight() * this.scaleFactor));
                if (compressedVideoInfo.getWidth() % 2 == 1) {
                    WidthAdjuster.increaseWidth(compressedVideoInfo, 1);
                }

                if (compressedVideoInfo.getHeight() % 2 == 1) {
                    HeightAdjuster.increaseHeight(compressedVideoInfo, 1);
                }
            }

            if (compressedVideoInfo.getVideoFrameRate() > (double) 1.0F) {
                compressedVideoInfo.setVideoFrameRate(compressedVideoInfo.getVideoFrameRate() * this.frameRateFactor);
            }

            if (compressedVideoInfo.getVideoBitRate() > 1) {
                // Truncates after scaling: 2500 with bitRateFactor 0.7 gives 1750, and 1001 with
                // 0.5 gives 500.
                compressedVideoInfo.setVideoBitRate((int) ((double) compressedVideoInfo.getVideoBitRate() * this.bitRateFactor));
            }

            compressedVideoInfo.setVideoCodec(this.selectedCodecOption.getValue());
            compressedVideoInfo.setOutputFormat(this.selectedFormatOption.getExtension());
            compressedVideoInfo.setSpeedPreset(this.selectedSpeedOption.getValue());
        } else if (mode == 4) {
            this.updateVideoDimensionByResolutionThreshold(fileInfo, compressedVideoInfo, this.customResolutionThreshold);
            compressedVideoInfo.setVideoFrameRate(this.customFrameRate);
            compressedVideoInfo.setVideoBitRate(this.customVideoBitRate);
            compressedVideoInfo.setVideoCodec(this.selectedCodecOption.getValue());
            compressedVideoInfo.setOutputFormat(this.selectedFormatOption.getExtension());
            compressedVideoInfo.setSpeedPreset(this.selectedSpeedOption.getValue());
        } else if (mode == 5) {
            int videoBitRate = fileInfo.getVideoBitRate();
            int width = fileInfo.getWidth();
            int height = fileInfo.getHeight();
            if (this.targetFileSizeMb > (double) 0) {

                if (fixedSizeCompressionCalculator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fixedSizeCompressionCalculator");
                }

                // Bit rate that fits the target size (less 1 MB) over the duration in seconds
                long durationSeconds = fileInfo.getVideoDuration() / 1000;
                long safeDurationSeconds = durationSeconds < 1L ? 1L : durationSeconds;
                // Whole megabytes minus one, floored at 1, times 8190, divided by the seconds: a
                // 25 MB target for a 120 s video gives 24 * 8190 / 120 = 1638, and a 1.6 MB target
                // counts as 1 MB.
                long targetBitRate = Math.max((long) this.targetFileSizeMb - 1L, 1L) * 8190 / safeDurationSeconds;
                long originalBitRate = fileInfo.getVideoBitRate();
                // Keeps the source bit rate when it is at least 1 and already below the target; a
                // source of 0, or one at or above the target, takes the target cast to int.
                videoBitRate = 1L <= originalBitRate && originalBitRate < targetBitRate
                        ? fileInfo.getVideoBitRate() : (int) targetBitRate;

                if (fixedSizeCompressionCalculator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fixedSizeCompressionCalculator");
                }

                int originalWidth = fileInfo.getWidth();
                int originalHeight = fileInfo.getHeight();
                // The short side decides the step down, whatever the orientation.
                int shortSide = Math.min(originalHeight, originalWidth);
                // Next standard resolution below the short side; 240 and under stays as it is
                int targetShortSide = 1080;
                if (shortSide <= 1080) {
                    targetShortSide = 720;
                    if (shortSide <= 720) {
                        targetShortSide = 480;
                        if (shortSide <= 480) {
                            targetShortSide = 360;
                            if (shortSide <= 360) {
                                targetShortSide = 240;
                                if (shortSide <= 240) {
                                    targetShortSide = shortSide;
                                }
                            }
                        }
                    }
                }
                // The reduction comes off the short side and the long side is rescaled by the same
                // ratio: 1920x1080 has short side 1080, target 720 and reduction 360, giving 720
                // high and 720 / 1080 * 1920 = 1280 wide.
                int reduction = shortSide - targetShortSide;
                int newHeight;
                int newWidth;
                // A landscape source (height strictly smaller) shrinks its height; square and
                // portrait sources shrink their width, so 1080x1920 becomes 720x1280.
                if (originalHeight < originalWidth) {
                    newHeight = originalHeight - reduction;
                    // & ~1 clears the lowest bit, rounding the rescaled side down to even; the
                    // cast truncates first, so 1279.9 becomes 1279 and then 1278.
                    newWidth = (int) ((float) newHeight / originalHeight * originalWidth) & ~1;
                } else {
                    newWidth = originalWidth - reduction;
                    newHeight = (int) ((float) newWidth / originalWidth * originalHeight) & ~1;
                }
                // Each side loses one more when the matching original side is odd: 1281x720 gives
                // 480 high and 854 - 1 = 853 wide, which the odd check below then passes to
                // WidthAdjuster.
                Dimension dimension = new Dimension(newWidth - originalWidth % 2, newHeight - originalHeight % 2,
                        Math.min(newWidth - originalWidth % 2, newHeight - originalHeight % 2), true);
                width = dimension.getWidth();
                height = dimension.getHeight();
            }

            compressedVideoInfo.setVideoBitRate(videoBitRate);
            compressedVideoInfo.setVideoCodec(this.selectedCodecOption.getValue());
            compressedVideoInfo.setOutputFormat(this.selectedFormatOption.getExtension());
            compressedVideoInfo.setSpeedPreset(this.selectedSpeedOption.getValue());
            compressedVideoInfo.setWidth(width);
            compressedVideoInfo.setHeight(height);
            // Runs even when no target size was set, so an odd source dimension reaches the
            // adjusters here too.
            if (compressedVideoInfo.getWidth() % 2 == 1) {
                WidthAdjuster.increaseWidth(compressedVideoInfo, 1);
            }

            if (compressedVideoInfo.getHeight() % 2 == 1) {
                HeightAdjuster.increaseHeight(compressedVideoInfo, 1);
            }
            // Set only in this branch; the other modes keep the value given in the constructor
            // call above.
            compressedVideoInfo.setQuickCompressionType(5);

            Log.e("CompressViewModel", "updateVideoInfoForFixedFileSize: compressedVideoInfo : " + compressedVideoInfo);
        }

        // Applied after every branch, including a compressMode that has no branch.
        compressedVideoInfo.setMuteVideo(muteVideo);
        compressedVideoInfo.setVolume(volumePercentage);

        return
                compressedVideoInfo;
    }

    /**
     * Only stores the option; results that were already built are not updated.
     */
    public final void updateSelectedFormatOption(FormatOption formatOption) {
        Log.e("CompressViewModel", "updateSelectedFormatOption: formatOption : " + formatOption);
        this.selectedFormatOption = formatOption;
    }


    public final void updateSelectedCodecOption(CodecOption codecOption) {
        Log.e("CompressViewModel", "updateSelectedCodecOption: codecOption : " + codecOption);
        this.selectedCodecOption = codecOption;
    }


    public final void updateSelectedSpeedOption(SpeedOption speedOption) {
        Log.e("CompressViewModel", "updateSelectedSpeedOption: speedOption : " + speedOption);
        this.selectedSpeedOption = speedOption;
    }


    /**
     * Puts the threshold on the short side of the original and -2 on the other: 1920x1080 with 720
     * gives height 720 and width -2, while a square or portrait source sets the width instead.
     * Only originalFileInfo's sides are read, so sizes already on compressVideoInfo are ignored.
     */
    public final void updateVideoDimensionByResolutionThreshold(VideoInfo originalFileInfo, VideoInfo compressVideoInfo, int resolutionThreshold) {
        int originalWidth = originalFileInfo.getWidth();
        int originalHeight = originalFileInfo.getHeight();
        Log.e("CompressViewModel", "updateVideoDimensionByResolutionThreshold: originalWidth : " + originalWidth + ", originalHeight : " + originalHeight + ", resolutionThreshold : " + resolutionThreshold);
        if (originalWidth > originalHeight) {
            compressVideoInfo.setHeight(resolutionThreshold);
            compressVideoInfo.setWidth(-2);
            // An odd threshold such as 361 goes to HeightAdjuster.increaseHeight with 1; the
            // initial -1 has remainder -1 and is skipped.
            if (compressVideoInfo.getHeight() % 2 == 1) {
                HeightAdjuster.increaseHeight(compressVideoInfo, 1);
            }
        } else {

            compressVideoInfo.setWidth(resolutionThreshold);
            compressVideoInfo.setHeight(-2);

            if (compressVideoInfo.getWidth() % 2 == 1) {
                WidthAdjuster.increaseWidth(compressVideoInfo, 1);
            }

        }

    }


    /**
     * XOR with true flips the flag; the change shows in the next volumeText and
     * getCompressedVideoInfo calls.
     */
    public final void toggleMute() {
        this.muteVideo ^= true;
    }


    /**
     * Returns the LiveData at once, and the coroutine posts TRUE when the merge finishes, using
     * postValue, which may be called from any thread; observers see no value before that.
     */
    public final LiveData<Boolean> updateVideoTrimInfoFromCache() {
        MutableLiveData<Boolean> liveData = new MutableLiveData<>();

        // Copies cached trim times onto the matching selected files, then saves them back
        @DebugMetadata(c = "com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel$updateVideoTrimInfoFromCache$1", f = "CompressViewModel.kt", l = {}, m = "invokeSuspend")
        final class TrimInfoUpdate extends SuspendLambda implements Function2<Object, Object, Object> {

            TrimInfoUpdate(Continuation<?> completion) {
                super(2, (Continuation) completion);
            }

            // Builds a fresh task and runs its body right away, ignoring the scope argument, then
            // returns Unit.
            @Override
            public Object invoke(Object scope, Object completion) {
                TrimInfoUpdate task = new TrimInfoUpdate((Continuation<?>) completion);
                task.invokeSuspend(Unit.INSTANCE);
                return Unit.INSTANCE;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                Object afterUpdating = null;
                // Reads the cached selection; a null list leaves every file unmatched.
                List<VideoFile> trimmedVideos = appPrefs.getSelectedVideos();

                // Each file is paired with the first cached entry whose URI string is equal;
                // Objects.equals means two null URIs also match.
                for (VideoFile file : videoFiles) {
                    VideoFile matchingTrimFile = null;
                    if (trimmedVideos != null) {
                        for (VideoFile trimmedVideo : trimmedVideos) {
                            if (Objects.equals(trimmedVideo.getUriString(), file.getUriString())) {
                                matchingTrimFile = trimmedVideo;
                                break;
                            }
                        }
                    }
                    VideoInfo trimVideoInfo = matchingTrimFile == null ? null : matchingTrimFile.getOutputVideoInfo();
                    Time trimStartTime = trimVideoInfo != null ? trimVideoInfo.getStartTime() : null;
                    Time trimEndTime = trimVideoInfo != null ? trimVideoInfo.getEndTime() : null;
                    // Only applied when the cached entry has both a start and an end time;
                    // otherwise the file is left untouched.
                    if (matchingTrimFile != null && trimStartTime != null && trimEndTime != null) {
                        // A file with no output info gets one built from the current settings; if
                        // its original info is also null, the output stays null and the trim times
                        // are dropped.
                        if (file.getOutputVideoInfo() == null) {
                            VideoInfo originalVideoInfo = file.getOriginalVideoInfo();
                            VideoInfo compressedVideoInfo = null;
                            if (originalVideoInfo != null) {
                                compressedVideoInfo = getCompressedVideoInfo(originalVideoInfo);
                            }

                            file.setOutputVideoInfo(compressedVideoInfo);
                        }

                        VideoInfo outputVideoInfo = file.getOutputVideoInfo();
                        if (outputVideoInfo != null) {
                            outputVideoInfo.setStartTime(trimStartTime);
                        }

                        // Re-read because the output info may have just been created; the trim
                        // status is copied along with the end time.
                        outputVideoInfo = file.getOutputVideoInfo();
                        if (outputVideoInfo != null) {
                            outputVideoInfo.setEndTime(trimEndTime);
                            outputVideoInfo.setTrimOrCutStatus(trimVideoInfo.getTrimOrCutStatus());
                        }
                    }
                }

                // Writes every file back, matched or not, and reads the cache again only to log
                // each file's start and end time.
                appPrefs.cacheVideoPaths(videoFiles);
                List<VideoFile> updatedVideos = appPrefs.getSelectedVideos();
                if (updatedVideos != null) {
                    Collection<String> trimInfo = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(updatedVideos, 10));

                    for (VideoFile it : updatedVideos) {
                        String line = "Start Time : ";
                        VideoInfo outputVideoInfo = it.getOutputVideoInfo();
                        line = line + (outputVideoInfo == null ? null : outputVideoInfo.getStartTime());
                        VideoInfo outputVideoInfo1 = it.getOutputVideoInfo();
                        trimInfo.add(line + " end time : " + (outputVideoInfo1 == null ? null : outputVideoInfo1.getEndTime()));
                    }

                    afterUpdating = trimInfo;
                }

                Log.e("CompressViewModel", "updateVideoTrimInfoFromCache: afterUpdating : " + afterUpdating);
                // Posted after every run that finishes, whether or not any file matched.
                liveData.postValue(Boolean.TRUE);
                return Unit.INSTANCE;
            }

            // Makes a new task with the given completion; the value argument is not used.
            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation<Unit>) (Continuation) new TrimInfoUpdate(completion);
            }
        }

        // Launches the task on coroutineScope through launchCoroutine; the method returns before
        // the task is done, so videoFiles and the cache may still change after the call.
        CoroutineHelpersKt.launchCoroutine(coroutineScope, null, 0, new TrimInfoUpdate(null), 3, null);
        return liveData;
    }

}
