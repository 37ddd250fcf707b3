/*
 * Recomputes each selected video's output VideoInfo on the view model's coroutine scope, then
 * passes the list to appPrefs.cacheVideoPaths and posts true. Quick mode (optionMode 1) scales by
 * the quick option and caps frame and bit rate. Customized mode (optionMode 2) applies separate
 * frame rate, bit rate and resolution modes. Codec, format and speed preset come from the current
 * options for every processed video.
 */
package app.convert;

import android.util.Log;

import kotlin.ResultKt;

import velnera.HeightAdjuster;
import velnera.WidthAdjuster;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.lifecycle.MutableLiveData;

// Builds the output video info of each selected video from the chosen compression options.
@DebugMetadata(c = "com.tormero.videocompressor.ui.convertVideo.ConvertViewModel$updateCompressedVideoInfo$1", f = "ConvertViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCompressedInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConvertViewModel viewModel;
    public final MutableLiveData<Boolean> resultLiveData;

    public UpdateCompressedInfoTask(ConvertViewModel convertViewModel, MutableLiveData<Boolean> resultLiveData, Continuation<? super UpdateCompressedInfoTask> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = convertViewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateCompressedInfoTask(this.viewModel, this.resultLiveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Each call builds a fresh copy bound to the given continuation and runs the body to
        // completion, since it has no suspension point.
        UpdateCompressedInfoTask task = new UpdateCompressedInfoTask(this.viewModel, this.resultLiveData, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        StringBuilder sb = new StringBuilder();
        sb.append("updateCompressedVideoInfo: selectedVideos : ");
        sb.append(this.viewModel.selectedVideos);
        Log.e("ConvertViewModel", sb.toString());
        for (VideoFile videoFile : this.viewModel.selectedVideos) {
            VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
            // Videos with no original info are skipped and keep whatever output info they had, but
            // are still passed to cacheVideoPaths below.
            if (originalVideoInfo != null) {
                ConvertViewModel model = this.viewModel;
                // Output starts from the original's values, so settings untouched below keep their
                // source values.
                // The trim range comes from the current output info when the trimmer has set one.
                VideoInfo trimInfo = videoFile.getOutputVideoInfo() != null ? videoFile.getOutputVideoInfo() : originalVideoInfo;
                // muteVideo is copied from the view model here, so the mute toggle applies to
                // every processed video whatever the option mode.
                VideoInfo videoInfo = new VideoInfo(originalVideoInfo.getVideoBitRate(), originalVideoInfo.getVideoFrameRate(), originalVideoInfo.getAudioBitrate(), originalVideoInfo.getVideoCodec(), originalVideoInfo.getAudioCoded(), originalVideoInfo.getAudioEncoding(), originalVideoInfo.getAudioQuality(), originalVideoInfo.getOutputFormat(), originalVideoInfo.getSpeedPreset(), originalVideoInfo.getWidth(), originalVideoInfo.getHeight(), originalVideoInfo.getVideoDuration(), trimInfo.getStartTime(), trimInfo.getEndTime(), trimInfo.getTrimOrCutStatus(), 100, 100, 100, -2, -1, model.muteVideo, 100);
                // An optionMode other than 1 or 2 keeps the original bit rate, frame rate and
                // size.
                int optionMode = model.optionMode;
                if (optionMode == 1) {
                    // With no quick option chosen, size and rates stay as in the original; only
                    // codec, format and speed are set.
                    if (model.quickCompressOption != null) {
                        // Casting truncates: 854 × 0.5 gives 427, while 480 × 0.5 gives 240.
                        videoInfo.setWidth((int) (model.quickCompressOption.getResolutionScaleFactor() * ((double) videoInfo.getWidth())));
                        videoInfo.setHeight((int) (model.quickCompressOption.getResolutionScaleFactor() * ((double) videoInfo.getHeight())));
                        // Only an odd result is adjusted: here 427 reaches increaseWidth and 240
                        // does not. Java's % gives -1 for negative odd sizes, so those skip it.
                        if (videoInfo.getWidth() % 2 == 1) {
                            WidthAdjuster.increaseWidth(videoInfo, 1);
                        }
                        if (videoInfo.getHeight() % 2 == 1) {
                            HeightAdjuster.increaseHeight(videoInfo, 1);
                        }
                        // min means the threshold can only lower a rate: a 24 fps source with a 30
                        // fps threshold stays at 24, and a 60 fps one drops to 30.
                        videoInfo.setVideoFrameRate(Math.min(videoInfo.getVideoFrameRate(), model.quickCompressOption.getFrameRateThreshold()));
                        videoInfo.setVideoBitRate(Math.min(videoInfo.getVideoBitRate(), model.quickCompressOption.getBitRateThreshold()));
                    }
                    videoInfo.setVideoCodec(model.codecOption.getValue());
                    videoInfo.setOutputFormat(model.formatOption.getExtension());
                    videoInfo.setSpeedPreset(model.speedOption.getValue());
                } else if (optionMode == 2) {
                    int frameRateMode = model.frameRateMode;
                    // frameRateMode 1 uses the picked rate, falling back to the original when none
                    // is picked; modes other than 1 and 2 keep the original rate.
                    if (frameRateMode == 1) {
                        FrameRateOption frameRateOption = model.frameRateOption;
                        videoInfo.setVideoFrameRate(frameRateOption != null ? frameRateOption.getValue() : originalVideoInfo.getVideoFrameRate());
                    } else if (frameRateMode == 2) {
                        // The percent is cast to double before dividing, so 50 gives 0.5 rather
                        // than integer 0; 30 fps at 50 becomes 15.0.
                        videoInfo.setVideoFrameRate(originalVideoInfo.getVideoFrameRate() * (((double) model.framePercent) / 100));
                    }
                    int bitRateMode = model.bitRateMode;
                    if (bitRateMode == 3) {
                        BitRateOption bitRateOption = model.bitRateOption;
                        videoInfo.setVideoBitRate(bitRateOption != null ? bitRateOption.getValueInKBPS() : originalVideoInfo.getVideoBitRate());
                    } else if (bitRateMode == 4) {
                        videoInfo.setVideoBitRate((int) (originalVideoInfo.getVideoBitRate() * (((double) model.bitRatePercent) / 100)));
                    }
                    int resolutionMode = model.resolutionMode;
                    // Mode 5 puts the threshold on the shorter side: 1920 × 1080 with 720 sets
                    // height 720 and width -2, while 1080 × 1920 sets width 720 and height -2. A
                    // square video takes the width branch, and a null option leaves the original
                    // size.
                    if (resolutionMode == 5) {
                        ResolutionOption resolutionOption = model.resolutionOption;
                        Integer threshold = resolutionOption != null ? Integer.valueOf(resolutionOption.getValue()) : null;
                        if (threshold != null) {
                            int resolutionThreshold = threshold;
                            int width = originalVideoInfo.getWidth();
                            int height = originalVideoInfo.getHeight();
                            Log.e("ConvertViewModel", "updateVideoDimensionByResolutionThreshold: originalWidth : " + width + ", originalHeight : " + height + ", resolutionThreshold : " + resolutionThreshold);
                            if (width > height) {
                                videoInfo.setHeight(resolutionThreshold);
                                videoInfo.setWidth(-2);
                                // Only the side set from the threshold is checked for oddness; the
                                // -2 side is even and never adjusted.
                                if (videoInfo.getHeight() % 2 == 1) {
                                    HeightAdjuster.increaseHeight(videoInfo, 1);
                                }
                            } else {
                                videoInfo.setWidth(resolutionThreshold);
                                videoInfo.setHeight(-2);
                                if (videoInfo.getWidth() % 2 == 1) {
                                    WidthAdjuster.increaseWidth(videoInfo, 1);
                                }
                            }
                        }
                    } else if (resolutionMode == 6) {
                        // Scaling starts from the original size, e.g. 1280 × 720 at 50 percent
                        // gives 640 × 360; truncation can still leave an odd value, handled below.
                        double scale = ((double) model.scalePercent) / 100;
                        videoInfo.setWidth((int) (originalVideoInfo.getWidth() * scale));
                        videoInfo.setHeight((int) (originalVideoInfo.getHeight() * scale));
                        if (videoInfo.getWidth() % 2 == 1) {
                            WidthAdjuster.increaseWidth(videoInfo, 1);
                        }
                        if (videoInfo.getHeight() % 2 == 1) {
                            HeightAdjuster.increaseHeight(videoInfo, 1);
                        }
                    }
                }
                // These run after either branch, and also when optionMode is neither 1 nor 2.
                videoInfo.setVideoCodec(model.codecOption.getValue());
                videoInfo.setOutputFormat(model.formatOption.getExtension());
                videoInfo.setSpeedPreset(model.speedOption.getValue());
                // On the next run, this output info becomes the trim range source read above, so
                // the range carries forward.
                videoFile.setOutputVideoInfo(videoInfo);
                Log.e("ConvertViewModel", "updateCompressedVideoInfo: compressedVideoInfo : " + videoInfo);
            }
        }
        // Runs after the loop even when selectedVideos is empty, so the cache and the true result
        // are produced once per call, regardless of skipped videos.
        this.viewModel.appPrefs.cacheVideoPaths(this.viewModel.selectedVideos);
        this.resultLiveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
