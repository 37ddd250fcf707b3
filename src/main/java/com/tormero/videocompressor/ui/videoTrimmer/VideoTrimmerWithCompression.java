/*
 * Drives the trim-and-compress screen: a list of chosen videos, an ExoPlayer preview of the
 * selected one with eight frame thumbnails and a range bar, and panels of quick and custom
 * compression options. Nearly every option handler fetches the selected VideoFile from the shared
 * VideoTrimViewModel, writes into its output VideoInfo and refreshes only the labels it touched,
 * while refreshCompressionUi resyncs all of them after a video switch. onCreate has to run before
 * anything else, since it builds viewBindings, wires clicks and adapters, and starts observing the
 * chosen videos. Premium-gated changes fall back to one reused upgrade dialog, and the preview
 * player is created on first use, stopped in onStop and released in onDestroy.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import kotlin.Lazy;

import velnera.HeightAdjuster;
import velnera.VideoInfoLogger;
import velnera.WidthAdjuster;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.LazyKt;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CodecInfoBinding;
import app.ui.binding.PlayerScreenBinding;

import app.bitrate.BitRateFragment;

import app.velrazo.CodecOptionSheet;

import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import kotlin.jvm.functions.Function0;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.CodecOption;
import com.tormero.videocompressor.models.Dimension;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.FrameRateOption;
import com.tormero.videocompressor.models.QuickCompressOption;
import com.tormero.videocompressor.models.ResolutionOption;
import com.tormero.videocompressor.models.SpeedOption;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;

import app.common.DialogHelper;
import app.common.Navigator;

import compress.CoroutineHelpersKt;

import app.resolution2.CustomResolutionInputDialog;

import app.dialogs.UpgradeDialog;

import zennetor.FormatOptionSheet;

import ui.framerate.FrameRateOptionFragment;

import app.dialog.BitRateInputDialog;
import app.dialog.FrameRateInputDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import layout.ScreenViews;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Reflection;

import options.CodecNames;
import options.FormatNames;
import options.FrameRateOptionRepo;
import options.ResolutionOptionRepo;

import app.compress.model.SpeedOptions;

import androidx.core.content.ContextCompat;

import app.ui.binding.CustomizedOptionBinding;

import app.compress.ui.CoroutineUtilsKt;
import app.compress.ui.OptionListAdapter;
import app.compress.ui.TrimOptionAdapter;

import app.resolution.ResolutionOptionFragment;

import app.selectedvideo.SelectedVideoAdapter;

import ui.speed.SpeedOptionBottomSheet;

import app.timepicker.TimeDurationPickerDialog;

import app.trim.selection.TrimmerClickBinder;
import app.trim.selection.TrimmerCompressionClickListener;
import app.trim.selection.TrimmerCompressionObserver;
import app.trim.selection.TrimmerVisibilityListener;
import app.trim.selection.VideoSelectionTask;
import app.trim.selection.VideoTrimmerWithCompressionInjector;

import app.ui.binding.LoadingViewBinding;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;
import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import androidx.viewbinding.ViewBindings;

/**
 * Acts as the SelectedVideoListener of its own video-list adapter, so taps on the list land in
 * onItemClick and onRemoveClick below.
 */
public final class VideoTrimmerWithCompression extends VideoTrimmerWithCompressionInjector implements SelectedVideoAdapter.SelectedVideoListener {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Assigned once in onCreate; getViewBindings throws while it is still null, so no label or
     * player-view update may run before onCreate has built it.
     */
    public PlayerScreenBinding viewBindings;
    /**
     * Stays null until the first loadPreviewFrames call that finds a selected video, is then
     * reused for every later selection, and is null-checked wherever it is used because it may
     * never be created.
     */
    public ExoPlayer player;
    /**
     * None of these four is assigned in this class; the getters and the custom-input listeners
     * throw a named uninitialized-property error if they are read while still null, so they must
     * be set from outside before those paths run.
     */
    public DialogHelper dialogHelper;
    public Navigator activityNavigator;
    public ResolutionOptionRepo resolutionOptionRepo;
    public FrameRateOptionRepo frameRateOptionRepo;
    /**
     * Built on first access by SelectedVideoAdapterFactory, which passes this activity for both
     * constructor arguments; the same adapter instance is then shared by onCreate and onItemClick.
     */
    public final Lazy videoListAdapter = LazyKt.lazy(
            new SelectedVideoAdapterFactory());
    /**
     * Built on first access with quickCompressListener, so a tap on a quick option row reaches
     * that listener, and refreshCompressionUi later reselects rows on this same instance.
     */
    public final Lazy quickCompressAdapter = LazyKt.lazy(new TrimOptionAdapterFactory());

    /**
     * Resolved on the first getViewModel call from this activity's ViewModelStore, its default
     * factory and its default creation extras, through the three getter classes; every handler
     * below reads the selected video from this one instance.
     */
    public final Lazy viewModel = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(
            VideoTrimViewModel.class), new ViewModelStoreGetter(this), new DefaultViewModelFactoryGetter(this),
            new ActivityRegistryGetter(null, this));

    /**
     * Created once and reused, which lets showUpgradeToPremiumDialog inspect whether this very
     * fragment is already on screen before showing it again.
     */
    public final Lazy premiumDialog = LazyKt.lazy(new UpgradeDialogFactory());

    /**
     * Registered in onCreate on the chosen-video list; the same observer class is also built here
     * with 1 and 2, and in loadPreviewFrames with 3 as the range bar listener.
     */
    public final Observer<List<VideoFile>> videoListObserver = new TrimmerCompressionObserver(
            this, 0);

    /**
     * Attached to the player view only once, when loadPreviewFrames first creates the player.
     */
    public final StyledPlayerControlView.VisibilityListener playerControllerListener = new TrimmerVisibilityListener(
            this);
    public final Observer<Boolean> videoRemovedObserver = new TrimmerCompressionObserver(this,
            1);
    /**
     * Serves both the preset list and the percentage slider of the frame-rate sheet; a custom
     * value typed in the dialog comes back through customFrameRateListener.
     */
    public final FrameRateOptionFragment.OnFrameRateSelectedListener frameRateOptionListener = new FrameRateOptionFragment.OnFrameRateSelectedListener() {
        @Override
        public void onOptionSelected(FrameRateOption option, int index) {
            // A preset value of -1.0 marks the custom entry, which opens FrameRateInputDialog
            // seeded with the current target frame rate; any other preset goes through
            // updateFrameRate, which does its own premium check.
            if (!(option.getValue() == -1.0)) {
                updateFrameRate(VideoTrimmerWithCompression.this, option);
            } else {
                int i = DEFAULT_INDEX;
                double originalFps = getViewModel().getTargetFrameRate();
                FrameRateInputDialog.newInstance(customFrameRateListener, originalFps)
                        .show(getSupportFragmentManager(), "custom_frame_rate");
            }
        }

        @Override
        public void onProgressSelected(int progress) {
            int i = DEFAULT_INDEX;
            // The slider is premium-only; non-premium users get the upgrade dialog and nothing is
            // written.
            if (getViewModel().isPremiumUser()) {
                // update fps by progress
                VideoFile video = getViewModel().getSelectedVideo();
                VideoInfo originalVideoInfo = video != null ? video.getOriginalVideoInfo() : null;
                Double fps =
                        originalVideoInfo != null ? originalVideoInfo.getVideoFrameRate()
                                : null;
                // Nothing is written when there is no selected video or its original info has no
                // frame rate, but the label below still refreshes.
                if (video != null && fps != null) {
                    // calculate new frame rate
                    double fpsPercent = (double) progress / 100;
                    // The slider scales the source frame rate, not the current output: progress 50
                    // on a 30 fps source stores 15.0 fps and a percent of 50, and moving on to 80
                    // gives 24.0 fps, not 80 percent of 15.
                    VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                    if (outputVideoInfo != null) {
                        outputVideoInfo.setVideoFrameRate(fps * fpsPercent);
                        outputVideoInfo.setVideoFrameRatePercent(progress);
                    }
                    VideoInfo outputVideoInfo2 = video.getOutputVideoInfo();
                    if (outputVideoInfo2 != null) {
                        outputVideoInfo2.setVideoFrameRate(fps * fpsPercent);
                    }
                    VideoInfo outputVideoInfo3 = video.getOutputVideoInfo();
                    Log.e("VideoTrimViewModel", "updateCurrentVideoFrameRateByPercent: compressed : "
                            + (outputVideoInfo3 != null ? Double.valueOf(outputVideoInfo3.getVideoFrameRate()) : null)
                            + ", original : " + fps);
                }
                // Runs whether or not a value was written, so the label always shows the current
                // target.
                updateFrameRateLabel();
            } else {
                showUpgradeToPremiumDialog();
            }
        }
    };
    /**
     * Maps the typed fps to a FrameRateOption through frameRateOptionRepo before applying it;
     * because updateFrameRate checks premium again, a non-premium user can only reach the upgrade
     * dialog on this path.
     */
    public final FrameRateInputDialog.OnFrameRateSetListener customFrameRateListener = new FrameRateInputDialog.OnFrameRateSetListener() {
        @Override
        public void onFrameRateSet(double fps) {
            int i = DEFAULT_INDEX;
            if (getViewModel().isPremiumUser()) {
                FrameRateOptionRepo repo = frameRateOptionRepo;
                // Throws an uninitialized-property error naming the field when the repo was never
                // assigned; the throw null after it is never reached because that call always
                // throws.
                if (repo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("frameRateOptionRepo");
                    throw null;
                }
                FrameRateOption option = repo.optionFor(fps);
                updateFrameRate(VideoTrimmerWithCompression.this, option);
            } else {
                showUpgradeToPremiumDialog();
            }
        }
    };
    /**
     * Serves the preset list and the seek bar of the bit-rate sheet; the custom value typed in the
     * dialog comes back through customBitRateListener.
     */
    public final BitRateFragment.BitRateListener bitRateOptionListener = new BitRateFragment.BitRateListener() {
        @Override
        public void onBitRateSelected(BitRateOption option, int index) {
            // A value of -1 marks the custom entry, which opens BitRateInputDialog for every user;
            // the premium check happens only once the typed value returns through
            // customBitRateListener.
            if (option.getValueInKBPS() == -1) {
                int i = DEFAULT_INDEX;
                BitRateInputDialog.newInstance(
                        customBitRateListener).show(getSupportFragmentManager(), "custom_frame_rate");
            } else {
                int i2 = DEFAULT_INDEX;
                // updateBitRate checks nothing itself, so every caller has to gate it on premium
                // first.
                if (getViewModel().isPremiumUser()) {
                    updateBitRate(VideoTrimmerWithCompression.this, option);
                } else {
                    showUpgradeToPremiumDialog();
                }
            }
        }

        @Override
        public void onBitRateSeekStop(int progress) {
            int i = DEFAULT_INDEX;
            // Like the frame-rate slider, the percentage applies to the original bit rate, so
            // repeated moves never compound.
            if (getViewModel().isPremiumUser()) {
                // update bitrate by progress
                VideoFile video = getViewModel().getSelectedVideo();
                VideoInfo originalVideoInfo = video != null ? video.getOriginalVideoInfo() : null;
                Integer bitRate =
                        originalVideoInfo != null ? originalVideoInfo.getVideoBitRate() : null;
                if (video != null && bitRate != null) {
                    // calculate new bitrate
                    double bitRatePercent = (double) progress / 100;
                    // The int cast truncates: progress 25 on a source of 1001 gives (int)(1001 *
                    // 0.25) = 250, and the percent stored alongside is 25.
                    VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                    if (outputVideoInfo != null) {
                        outputVideoInfo.setVideoBitRate((int) (bitRate.intValue() * bitRatePercent));
                        outputVideoInfo.setVideoBitRatePercent(progress);
                    }
                    VideoInfoLogger.logVideoInfo(video, new StringBuilder("updateCurrentVideoBitRateByPercent: info : "), "VideoTrimViewModel");
                }
                // Refreshes even when no video or original bit rate was found.
                updateBitRateLabel();
            } else {
                showUpgradeToPremiumDialog();
            }
        }
    };
    /**
     * Receives the option already built by BitRateInputDialog and applies it unchanged, but only
     * for premium users.
     */
    public final BitRateInputDialog.OnBitRateSetListener customBitRateListener = new BitRateInputDialog.OnBitRateSetListener() {
        @Override
        public void onBitRateSet(BitRateOption option) {
            int i = DEFAULT_INDEX;
            if (getViewModel().isPremiumUser()) {
                updateBitRate(VideoTrimmerWithCompression.this, option);
            } else {
                showUpgradeToPremiumDialog();
            }
        }
    };
    public final ResolutionOptionFragment.Listener resolutionOptionListener = new ResolutionOptionFragment.Listener() {
        @Override
        public void onResolutionSelected(ResolutionOption option, int index) {
            // Value -1 is the custom entry: the dialog gets the original width and height plus the
            // smaller of the two as the third Dimension argument, and nothing is checked for
            // premium until the result returns through customResolutionListener.
            if (option.getValue() == -1) {
                int i = DEFAULT_INDEX;
                int originalWidth = getViewModel().getOriginalWidth();
                int originalHeight = getViewModel().getOriginalHeight();
                CustomResolutionInputDialog.newInstance(
                        customResolutionListener,
                        new Dimension(originalWidth, originalHeight, Math.min(originalWidth, originalHeight), true)
                ).show(getSupportFragmentManager(), "CustomResolutionInputDi");
            } else {
                int i2 = DEFAULT_INDEX;
                // Preset resolutions are gated here because updateResolution checks nothing
                // itself.
                if (getViewModel().isPremiumUser()) {
                    updateResolution(VideoTrimmerWithCompression.this, option);
                } else {
                    showUpgradeToPremiumDialog();
                }
            }
        }

        @Override
        public void onProgressCommitted(int progress) {
            int i = DEFAULT_INDEX;
            // The percentage is applied to both original sides, so the aspect ratio is kept apart
            // from the even-rounding below.
            if (getViewModel().isPremiumUser()) {
                // update resolution by progress
                VideoFile video = getViewModel().getSelectedVideo();
                VideoInfo originalVideo =
                        video != null ? video.getOriginalVideoInfo() : null;
                if (video != null && originalVideo != null) {
                    // calculate new resolution
                    int originalWidth = originalVideo.getWidth();
                    int originalHeight = originalVideo.getHeight();
                    // Example: progress 33 on 1280x720 gives (int)(1280 * 0.33) = 422 and
                    // (int)(720 * 0.33) = 237; the odd 237 is then handed to
                    // HeightAdjuster.increaseHeight with 1 to make it even.
                    double resolutionPercent = (double) progress / 100;
                    VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                    if (outputVideoInfo != null) {
                        outputVideoInfo.setWidth((int) (originalWidth * resolutionPercent));
                        outputVideoInfo.setHeight((int) (originalHeight * resolutionPercent));
                        outputVideoInfo.setResolutionPercent(progress);
                        // -1 marks a custom size, which makes updateResolutionLabel print the
                        // stored width and height instead of a preset number.
                        outputVideoInfo.setSelectedResolution(-1);
                        // keep both sides even
                        if (outputVideoInfo.getWidth() % 2 == 1) {
                            WidthAdjuster.increaseWidth(outputVideoInfo, 1);
                        }
                        if (outputVideoInfo.getHeight() % 2 == 1) {
                            HeightAdjuster.increaseHeight(outputVideoInfo, 1);
                        }
                    }
                    VideoInfoLogger.logVideoInfo(video, new StringBuilder("updateCurrentVideoResolutionByPercent: info : "), "VideoTrimViewModel");
                }
                // Refreshes even when no video or original info was found, leaving the label on
                // its previous value source.
                updateResolutionLabel();
            } else {
                showUpgradeToPremiumDialog();
            }
        }
    };
    /**
     * Only the dimension's threshold reaches the repo, which maps it to a preset ResolutionOption;
     * the typed width and height are not written to the video here.
     */
    public final CustomResolutionInputDialog.ResolutionListener customResolutionListener = new CustomResolutionInputDialog.ResolutionListener() {
        @Override
        public void onDimensionSelected(Dimension dimension) {
            int i = DEFAULT_INDEX;
            if (getViewModel().isPremiumUser()) {
                ResolutionOptionRepo repo = resolutionOptionRepo;
                if (repo == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resolutionOptionRepo");
                    throw null;
                }
                ResolutionOption option = repo.optionFor(
                        dimension.getThreshold());
                updateResolution(VideoTrimmerWithCompression.this, option);
            } else {
                showUpgradeToPremiumDialog();
            }
        }
    };
    /**
     * Codec changes carry no premium check, unlike format, and the value is stored as given even
     * when no video is selected (then only the labels refresh).
     */
    public final CodecOptionSheet.CodecSelectionListener codecOptionListener = new CodecOptionSheet.CodecSelectionListener() {
        @Override
        public void onCodecSelected(CodecOption option) {
            Log.e("VideoTrimmerWithCompres", "onCodecOptionSelected: option : " + option);
            int i = DEFAULT_INDEX;
            VideoTrimViewModel videoTrimViewModel = getViewModel();
            String value = option.getValue();
            VideoFile video = videoTrimViewModel.getSelectedVideo();
            if (video != null) {
                VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    outputVideoInfo.setVideoCodec(value);
                }
            }
            updateCodecFormatSpeedLabels();
        }
    };
    public final FormatOptionSheet.OnFormatSelectedListener formatOptionListener = new FormatOptionSheet.OnFormatSelectedListener() {
        @Override
        public void onFormatSelected(FormatOption option) {
            Log.e("VideoTrimmerWithCompres", "onFormatOptionSelected: option : " + option);
            // check is premium required
            if (option.isPremium()) {
                int i = DEFAULT_INDEX;
                if (!getViewModel().isPremiumUser()) {
                    showUpgradeToPremiumDialog();
                    return;
                }
            }

            int i2 = DEFAULT_INDEX;
            VideoTrimViewModel videoTrimViewModel = getViewModel();
            String extension = option.getExtension();
            VideoFile video = videoTrimViewModel.getSelectedVideo();
            if (video != null) {
                VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    // The format's extension string is what gets stored, and
                    // updateCodecFormatSpeedLabels later looks it up again through FormatNames.
                    outputVideoInfo.setOutputFormat(extension);
                }
            }
            updateCodecFormatSpeedLabels();
        }
    };
    /**
     * Upgrade hands off to the navigator, whose getter throws if activityNavigator was never
     * assigned; declining does nothing here.
     */
    public final UpgradeDialog.UpgradeListener premiumDialogListener = new UpgradeDialog.UpgradeListener() {
        @Override
        public void onUpgrade() {
            getActivityNavigator().openPremiumApp();
        }

        @Override
        public void onNoThanks() {
        }
    };
    /**
     * Speed presets are stored without any premium check, in the same way as the codec.
     */
    public final SpeedOptionBottomSheet.SpeedSelectionListener speedOptionListener = new SpeedOptionBottomSheet.SpeedSelectionListener() {
        @Override
        public void onSpeedSelected(SpeedOption option) {
            Log.e("VideoTrimmerWithCompres", "onSpeedOptionSelected: option : " + option);
            int i = DEFAULT_INDEX;
            VideoTrimViewModel videoTrimViewModel = getViewModel();
            String value = option.getValue();
            VideoFile video = videoTrimViewModel.getSelectedVideo();
            if (video != null) {
                VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    outputVideoInfo.setSpeedPreset(value);
                }
            }
            updateCodecFormatSpeedLabels();
        }
    };
    public final OptionListAdapter.OptionListener quickCompressListener = new OptionListAdapter.OptionListener() {
        @Override
        public void onQuickCompressOptionSelected(QuickCompressOption option, int index) {
            int i = DEFAULT_INDEX;
            // The row is highlighted before anything else, so the adapter shows the choice even
            // when no video or video info is available to change.
            getQuickCompressAdapter().selectPosition(index);

            VideoTrimViewModel videoTrimViewModel = getViewModel();
            VideoFile video = videoTrimViewModel.getSelectedVideo();
            if (video != null) {
                VideoInfo originalVideoInfo = video.getOriginalVideoInfo();
                VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                if (originalVideoInfo != null && outputVideoInfo != null) {
                    // scale the original size, then cap frame rate and bit rate at the option's thresholds
                    double originalWidth = originalVideoInfo.getWidth();
                    // Width and height always scale from the original size, so switching between
                    // quick options does not shrink the picture further each time.
                    outputVideoInfo.setWidth((int) (option.getResolutionScaleFactor() * originalWidth));
                    double originalHeight = originalVideoInfo.getHeight();
                    outputVideoInfo.setHeight((int) (option.getResolutionScaleFactor() * originalHeight));
                    if (outputVideoInfo.getWidth() % 2 != 0) {
                        WidthAdjuster.increaseWidth(outputVideoInfo, 1);
                    }
                    if (outputVideoInfo.getHeight() % 2 != 0) {
                        HeightAdjuster.increaseHeight(outputVideoInfo, 1);
                    }
                    // -2 is the value resetToQuickOptions writes for an untouched output, so in
                    // that case the source value is capped instead. Example: scale 0.5 with
                    // thresholds 24 fps and 1500 on an untouched 1920x1080, 30 fps, 4000 source
                    // gives 960x540, 24.0 and 1500.
                    double currentFrameRate = outputVideoInfo.getVideoFrameRate() == -2.0
                            ? originalVideoInfo.getVideoFrameRate() : outputVideoInfo.getVideoFrameRate();
                    int currentBitRate = outputVideoInfo.getVideoBitRate() == -2
                            ? originalVideoInfo.getVideoBitRate() : outputVideoInfo.getVideoBitRate();
                    // Because the current output values are capped rather than the originals,
                    // picking a looser option after a tighter one keeps the tighter frame rate and
                    // bit rate; only resetToQuickOptions puts -2 back.
                    outputVideoInfo.setVideoFrameRate(Math.min(currentFrameRate,
                            option.getFrameRateThreshold()));
                    outputVideoInfo.setVideoBitRate(Math.min(currentBitRate,
                            option.getBitRateThreshold()));
                    // This id is what refreshCompressionUi later passes to selectQuickType to
                    // reselect the row after a video switch.
                    outputVideoInfo.setQuickCompressionType(option.getId());
                }
            }
        }
    };
    /**
     * Both trim pickers update the view model first, then the text labels, then the range bar, so
     * the bar is redrawn from the values the view model actually holds.
     */
    public final TimeDurationPickerDialog.TimeSelectionListener trimStartListener = new TimeDurationPickerDialog.TimeSelectionListener() {
        @Override
        public void onTimeSelected(Time time) {
            int i = DEFAULT_INDEX;
            getViewModel().updateCurrentVideoTrimStartTime(time);
            updateTrimTimeLabels();
            updateTrimRange();
        }
    };
    /**
     * Mirrors trimStartListener for the end time, with the same update order.
     */
    public final TimeDurationPickerDialog.TimeSelectionListener trimEndListener = new TimeDurationPickerDialog.TimeSelectionListener() {
        @Override
        public void onTimeSelected(Time time) {
            int i = DEFAULT_INDEX;
            getViewModel().updateCurrentVideoTrimEndTime(time);
            updateTrimTimeLabels();
            updateTrimRange();
        }
    };
    public final Observer<Boolean> videoPlayerObserver = new TrimmerCompressionObserver(
            this, 2);

    /**
     * Initializer for the videoListAdapter Lazy; it runs at most once.
     */
    final class SelectedVideoAdapterFactory extends Lambda implements Function0 {
        SelectedVideoAdapterFactory() {
            super(0);
        }

        @Override
        public final SelectedVideoAdapter invoke() {
            VideoTrimmerWithCompression videoTrimmerWithCompression = VideoTrimmerWithCompression.this;
            return new SelectedVideoAdapter(videoTrimmerWithCompression, videoTrimmerWithCompression);
        }

    }

    /**
     * Initializer for the quickCompressAdapter Lazy; quickCompressListener is a field initialized
     * before first use, since the Lazy only runs when the adapter is first requested.
     */
    final class TrimOptionAdapterFactory extends Lambda implements Function0 {
        TrimOptionAdapterFactory() {
            super(0);
        }

        @Override
        public final TrimOptionAdapter invoke() {
            return new TrimOptionAdapter(VideoTrimmerWithCompression.this, quickCompressListener);
        }

    }

    /**
     * Initializer for the premiumDialog Lazy; the false and 7 arguments are passed to newInstance
     * as they stand.
     */
    final class UpgradeDialogFactory extends Lambda implements Function0 {
        UpgradeDialogFactory() {
            super(0);
        }

        @Override
        public final UpgradeDialog invoke() {
            return UpgradeDialog.newInstance(premiumDialogListener, false, 7);
        }

    }

    /**
     * At least one video must remain: with one or no files a toast is shown instead, and otherwise
     * the removal is handed to the confirm dialog as a VideoSelectionTask for this video.
     */
    @Override
    public void onRemoveClick(VideoFile video, int position) {
        if (getViewModel().videoFiles.size() > 1) {
            getDialogHelper().showConfirmDialog("Are you sure to remove this video?", new VideoSelectionTask(this, video));
        } else {
            String string = getString(R.string.minimum_video_file_require_warning);
            CoroutineUtilsKt.showToast(this, string);
        }
    }

    /**
     * Order matters: the adapter highlights the file, the view model switches its selected video,
     * and only then does loadPreviewFrames read getSelectedVideo to reload the player, frames and
     * labels.
     */
    @Override
    public void onItemClick(VideoFile video, int position) {
        getVideoListAdapter().selectFile(video);
        getViewModel().selectVideo(video);
        loadPreviewFrames();
    }

    /**
     * Writes the preset's value directly over any slider result; the frame-rate percent is left as
     * it was. With no selected video or output info nothing is written, yet the label still
     * refreshes.
     */
    public static final void updateFrameRate(VideoTrimmerWithCompression videoTrimmerWithCompression, FrameRateOption frameRateOption) {
        if (videoTrimmerWithCompression.getViewModel().isPremiumUser()) {
            // update frame rate
            VideoTrimViewModel model = videoTrimmerWithCompression.getViewModel();
            double value = frameRateOption.getValue();
            VideoFile video = model.getSelectedVideo();
            if (video != null) {
                VideoInfo outputVideoInfo = video.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    outputVideoInfo.setVideoFrameRate(value);
                }
                VideoInfoLogger.logVideoInfo(video, new StringBuilder("updateCurrentVideoFrameRate: info : "), "VideoTrimViewModel");
            }
            videoTrimmerWithCompression.updateFrameRateLabel();
        } else {
            videoTrimmerWithCompression.showUpgradeToPremiumDialog();
        }
    }

    /**
     * No premium check here, unlike updateFrameRate, so callers must gate it; the option's value
     * is stored unchanged as the output bit rate and the label refreshes even when no video is
     * selected.
     */
    public static final void updateBitRate(VideoTrimmerWithCompression videoTrimmerWithCompression, BitRateOption bitRateOption) {
        // update bit rate
        VideoTrimViewModel model = videoTrimmerWithCompression.getViewModel();
        int valueInKBPS = bitRateOption.getValueInKBPS();
        VideoFile video = model.getSelectedVideo();
        if (video != null) {
            VideoInfo outputVideoInfo = video.getOutputVideoInfo();
            if (outputVideoInfo != null) {
                outputVideoInfo.setVideoBitRate(valueInKBPS);
            }
            VideoInfoLogger.logVideoInfo(video, new StringBuilder("updateCurrentVideoBitRate: info : "), "VideoTrimViewModel");
        }
        videoTrimmerWithCompression.updateBitRateLabel();
    }

    /**
     * No premium check here; the selected value is also stored as the chosen resolution, which
     * makes updateResolutionLabel print it with a 'P'.
     */
    public static final void updateResolution(VideoTrimmerWithCompression videoTrimmerWithCompression, ResolutionOption resolutionOption) {
        // update resolution
        VideoTrimViewModel model = videoTrimmerWithCompression.getViewModel();
        int value = resolutionOption.getValue();
        VideoFile video = model.getSelectedVideo();
        VideoInfo originalVideoInfo = video != null ? video.getOriginalVideoInfo() : null;
        if (video != null && originalVideoInfo != null) {
            int width = originalVideoInfo.getWidth();
            int height = originalVideoInfo.getHeight();
            VideoInfo outputVideoInfo = video.getOutputVideoInfo();
            if (outputVideoInfo != null) {
                outputVideoInfo.setSelectedResolution(value);
            }
            // the shorter side takes the selected resolution
            if (width > height) {
                VideoInfo scaledVideoInfo = video.getOutputVideoInfo();
                if (scaledVideoInfo != null) {
                    scaledVideoInfo.setHeight(value);
                    scaledVideoInfo.setWidth(-2);
                    if (scaledVideoInfo.getHeight() % 2 == 1) {
                        HeightAdjuster.increaseHeight(scaledVideoInfo, 1);
                    }
                }
            } else {
                VideoInfo scaledVideoInfo = video.getOutputVideoInfo();
                if (scaledVideoInfo != null) {
                    scaledVideoInfo.setWidth(value);
                    scaledVideoInfo.setHeight(-2);
                    if (scaledVideoInfo.getWidth() % 2 == 1) {
                        WidthAdjuster.increaseWidth(scaledVideoInfo, 1);
                    }
                }
            }
            VideoInfoLogger.logVideoInfo(video, new StringBuilder("updateCurrentVideoResolution: info : "), "VideoTrimViewModel");
        }
        videoTrimmerWithCompression.updateResolutionLabel();
    }

    /**
     * Builds a progressive media source for the video's URI by hand from a default data source,
     * the bundled extractors, a DRM choice and a default load-error policy, then loads it into the
     * player.
     */
    public final void loadVideoSource(VideoFile selectedVideo) {
        Uri videoUri = Uri.parse(selectedVideo.getUriString());
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ProgressiveMediaExtractor.Factory progressiveExtractorFactory = playerId -> new BundledExtractorsAdapter(extractorsFactory);
        DefaultDrmSessionManagerProvider drmSessionManagerProvider = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy = new DefaultLoadErrorHandlingPolicy();
        MediaItem mediaItem = MediaItem.fromUri(videoUri);
        // Fails at once if mediaItem.localConfiguration is null, before its fields are read.
        Objects.requireNonNull(mediaItem.localConfiguration);
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        Object tag = localConfiguration.tag;
        Objects.requireNonNull(localConfiguration);
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        DrmSessionManager drmSessionManager;
        // A DRM session manager is requested only when the item declares a DRM configuration and
        // the device runs API level 18 or later; every other case uses DRM_UNSUPPORTED.
        if (drmConfiguration != null && Util.SDK_INT >= 18) {
            // reuse the cached manager while the DRM configuration is unchanged
            drmSessionManager = drmSessionManagerProvider.get(mediaItem);
            Objects.requireNonNull(drmSessionManager);
        } else {
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        DrmSessionManager sessionManager = drmSessionManager;
        // The provider lambda ignores its MediaItem argument and returns the manager chosen above
        // for every item.
        ProgressiveMediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory, progressiveExtractorFactory, item -> sessionManager, loadErrorHandlingPolicy, 1048576).createMediaSource(mediaItem);
        ExoPlayer exoPlayer = player;
        // setMediaSource followed by prepare replaces whatever was playing; with a null player the
        // source is built and dropped, which is why loadPreviewFrames creates the player before
        // calling this.
        if (exoPlayer != null) {
            exoPlayer.setMediaSource(mediaSource);
        }
        ExoPlayer exoPlayer2 = player;
        if (exoPlayer2 != null) {
            exoPlayer2.prepare();
        }
    }

    /**
     * Clears the quick choice (-1) and sets frame rate, bit rate and resolution back to -2 with
     * their percents at 100, the values the labels print as the original text, then resyncs the
     * whole options UI.
     */
    public final void resetToQuickOptions() {
        VideoFile video = getViewModel().getSelectedVideo();
        VideoInfo outputVideoInfo = video != null ? video.getOutputVideoInfo() : null;
        if (outputVideoInfo != null) {
            outputVideoInfo.setQuickCompressionType(-1);
        }

        VideoFile video2 = getViewModel().getSelectedVideo();
        VideoInfo outputVideoInfo2 = video2 != null ? video2.getOutputVideoInfo() : null;
        if (outputVideoInfo2 != null) {
            outputVideoInfo2.setVideoFrameRate(-2.0D);
            outputVideoInfo2.setVideoFrameRatePercent(100);

            outputVideoInfo2.setVideoBitRate(-2);
            outputVideoInfo2.setVideoBitRatePercent(100);

            outputVideoInfo2.setSelectedResolution(-2);
            outputVideoInfo2.setResolutionPercent(100);
        }

        refreshCompressionUi();
    }

    /**
     * Each of the three lookups passes null on to findByValue when there is no selected video or
     * output info; the results go into codecLabel, formatLabel and speedLabel of the output
     * binding.
     */
    public final void updateCodecFormatSpeedLabels() {
        VideoFile video = getViewModel().getSelectedVideo();
        VideoInfo outputVideoInfo = video != null ? video.getOutputVideoInfo() : null;
        String videoCodec = outputVideoInfo != null ? outputVideoInfo.getVideoCodec() : null;
        CodecNames codecNames = CodecNames.INSTANCE;
        String codec = CodecNames.findByValue(videoCodec).getTitleTrimmed();

        VideoFile video2 = getViewModel().getSelectedVideo();
        VideoInfo outputVideoInfo2 = video2 != null ? video2.getOutputVideoInfo() : null;
        String outputFormat = outputVideoInfo2 != null ? outputVideoInfo2.getOutputFormat() : null;
        FormatNames formatNames = FormatNames.INSTANCE;
        String title = FormatNames.findByValue(outputFormat).getTitle();

        VideoFile video3 = getViewModel().getSelectedVideo();
        VideoInfo outputVideoInfo3 = video3 != null ? video3.getOutputVideoInfo() : null;
        String speedPreset = outputVideoInfo3 != null ? outputVideoInfo3.getSpeedPreset() : null;
        SpeedOptions speedOptions = SpeedOptions.instance;
        String title2 = SpeedOptions.findByValue(speedPreset).getTitle();

        ((CodecInfoBinding) getViewBindings().menuButton).codecLabel.setText(codec);
        ((CodecInfoBinding) getViewBindings().menuButton).formatLabel.setText(title);
        ((CodecInfoBinding) getViewBindings().menuButton).speedLabel.setText(title2);
    }

    /**
     * Resyncs every compression display from the selected video's output info after a switch or
     * reset; the quick list gets -1 when there is no video or no output info.
     */
    public final void refreshCompressionUi() {
        updateBitRateLabel();
        updateFrameRateLabel();
        updateResolutionLabel();
        VideoFile video = getViewModel().getSelectedVideo();
        VideoInfo outputVideoInfo = video != null ? video.getOutputVideoInfo() : null;
        getQuickCompressAdapter().selectQuickType(outputVideoInfo != null ? outputVideoInfo.getQuickCompressionType() : -1);
        updateCodecFormatSpeedLabels();
    }

    public final void updateResolutionLabel() {
        // Starts as null, so with no selected video the resolution text is set to null.
        String needUpdateText = null;

        // if resolution -2, show original text
        // if resolution -1, show (width x height) -> resolution
        // else show resolution + P
        VideoTrimViewModel videoTrimViewModel = getViewModel();
        VideoFile video = videoTrimViewModel.getSelectedVideo();
        if (video != null) {
            VideoInfo outputVideoInfo = video.getOutputVideoInfo();
            boolean isOriginalRes = outputVideoInfo != null && outputVideoInfo.getSelectedResolution() == -2;
            if (isOriginalRes) {
                needUpdateText = videoTrimViewModel.app.getString(R.string.original);
            } else {
                VideoInfo outputVideoInfo2 = video.getOutputVideoInfo();
                boolean isCustomRes = outputVideoInfo2 != null && outputVideoInfo2.getSelectedResolution() == -1;
                if (isCustomRes) {
                    VideoInfo outputVideoInfo3 = video.getOutputVideoInfo();
                    Integer width = outputVideoInfo3 != null ? Integer.valueOf(outputVideoInfo3.getWidth()) : null;
                    VideoInfo outputVideoInfo4 = video.getOutputVideoInfo();
                    needUpdateText = "(" + width + "x" + (outputVideoInfo4 != null ? Integer.valueOf(outputVideoInfo4.getHeight()) : null) + ")";
                } else {
                    // Example: a preset 720 shows "720P", while a custom 960x540 from the slider
                    // shows "(960x540)" in the branch above.
                    StringBuilder sb = new StringBuilder();
                    VideoInfo outputVideoInfo3 = video.getOutputVideoInfo();
                    needUpdateText = sb.append(outputVideoInfo3 != null ? Integer.valueOf(outputVideoInfo3.getSelectedResolution()) : null).append('P').toString();
                }
            }
        }
        ((TextView) ((CustomizedOptionBinding) getViewBindings().headerLayout).resolutionValue).setText(needUpdateText);
    }

    public final void updateFrameRateLabel() {
        // Formatted with two decimals in the default locale, so 29.97 may show with a comma in
        // some locales; -2.0 is then swapped for the original text.
        String fps = String.format("%.2f", Arrays.copyOf(new Object[]{Double.valueOf(getViewModel().getTargetFrameRate())}, 1));
        if (getViewModel().getTargetFrameRate() == -2.0) {
            fps = getString(R.string.original);
        }
        ((TextView) ((CustomizedOptionBinding) getViewBindings().headerLayout).frameRateValue).setText(fps);
    }

    public final void updateBitRateLabel() {
        // Example: a target of 2000 shows "2000 (kbps)", while -2 is replaced by the original
        // text.
        String kbps = String.format("%d (kbps)", Arrays.copyOf(new Object[]{Integer.valueOf(getViewModel().getTargetVideoBitRate())}, 1));
        if (getViewModel().getTargetVideoBitRate() == -2) {
            kbps = getString(R.string.original);
        }
        ((TextView) ((CustomizedOptionBinding) getViewBindings().headerLayout).bitRateValue).setText(kbps);
    }

    public final void loadPreviewFrames() {
        VideoFile video = getViewModel().getSelectedVideo();
        if (video != null) {

            // The first call creates the player and hooks it to the view; later calls only swap
            // the media source on the existing player.
            if (player == null) {
                player = new ExoPlayer.Builder(this).build();
                ((StyledPlayerView) getViewBindings().playerView).setControllerVisibilityListener(playerControllerListener);
                loadVideoSource(video);
                ((StyledPlayerView) getViewBindings().playerView).setPlayer(player);
                ((StyledPlayerView) getViewBindings().playerView).setShowNextButton(false);
                ((StyledPlayerView) getViewBindings().playerView).setShowPreviousButton(false);
            } else {
                loadVideoSource(video);
            }

            // The duration is scaled by 1000, as in updateTrimRange, so frame positions and the
            // range bar share one scale.
            long durationInMillis = video.getDuration() * 1000;

            // preview frames loader, one frame per tenth of the video
            ImageView[] frames = {
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).titleText,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).nameInput,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).muteCheckBox,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).scrollView,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).header,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).enableCheckBox,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).selectCheckBox,
                    (ImageView) ((ScreenViews) getViewBindings().playerWrapper).thumbnail};
            Uri videoUri = Uri.parse(video.getUriString());
            // Example: a duration value of 20 gives 20000 and an interval of 2000, so the eight
            // views request positions 2000 through 16000, the first eight tenths of the video.
            long interval = durationInMillis / 10;
            int frameIndex = 1;
            for (int i = 0; i < 8; i++) {
                ImageView imageView = frames[i];
                long frameNumber = frameIndex;
                BaseRequestOptions<?> frameOptions = new RequestOptions().set(VideoDecoder.TARGET_FRAME, interval * frameNumber);
                RequestOptions frameWithSecond = (RequestOptions) frameOptions;
                Glide.get(this).getRequestManagerRetriever().get(this).load(videoUri).apply(frameWithSecond).into(imageView);
                // frameIndex only stops growing once it reaches the duration value; with a zero
                // duration it stays 1, but the interval is then 0, so every request asks for
                // position 0.
                if (frameNumber < durationInMillis) {
                    frameIndex++;
                }
            }

            // The range is set before its change listener, TrimmerCompressionObserver with 3, is
            // attached, and updateTrimRange runs once more at the end of this method.
            updateTrimRange();
            ((CrystalRangeSeekbar) ((ScreenViews) getViewBindings().playerWrapper).toolbar).setOnRangeSeekbarChangeListener(
                    new TrimmerCompressionObserver(this, 3));
        }

        // Runs even when no video is selected, so labels and the quick list still reflect the view
        // model's current state.
        refreshCompressionUi();

        updateTrimTimeLabels();
        updateTrimRange();
    }

    public final void showUpgradeToPremiumDialog() {
        // The dialog counts as showing only when it is added, not hidden, has a view attached to a
        // window and that view is VISIBLE (0); in every other state show() is called on the same
        // instance.
        boolean alreadyShowing = ((UpgradeDialog) premiumDialog.getValue()).isAdded() && !((UpgradeDialog) premiumDialog.getValue()).isHidden() && ((UpgradeDialog) premiumDialog.getValue()).getView() != null && ((UpgradeDialog) premiumDialog.getValue()).getView().getWindowToken() != null && ((UpgradeDialog) premiumDialog.getValue()).getView().getVisibility() == 0;
        if (!alreadyShowing) {
            ((UpgradeDialog) premiumDialog.getValue()).show(getSupportFragmentManager(), "upgrade_to_premium_dialog");
        } else {
            Log.e("VideoTrimmerWithCompres", "showUpgradeToPremiumDialog: already showing");
        }
    }

    /**
     * Start, end and duration are all multiplied by 1000 so the range bar shares its scale with
     * the preview-frame positions; with no selected video the maximum becomes 0.
     */
    public final void updateTrimRange() {

        long startInMillis = getViewModel().getCurrentVideoTrimStartTimeInMillis() * 1000;
        long endInMillis = getViewModel().getCurrentVideoTrimEndTimeInMillis() * 1000;

        VideoFile video = getViewModel().getSelectedVideo();
        long maxDurationInMillis = video != null ? video.getDuration() * 1000 : 0L;

        // max, start and end of the range bar, then redraw
        CrystalRangeSeekbar maxSeekbar = (CrystalRangeSeekbar) ((ScreenViews) getViewBindings().playerWrapper).toolbar;
        maxSeekbar.setMaxValue(maxDurationInMillis);
        CrystalRangeSeekbar startSeekbar = (CrystalRangeSeekbar) ((ScreenViews) getViewBindings().playerWrapper).toolbar;
        startSeekbar.setMinStartValue(startInMillis);
        CrystalRangeSeekbar endSeekbar = (CrystalRangeSeekbar) ((ScreenViews) getViewBindings().playerWrapper).toolbar;
        endSeekbar.setMaxStartValue(endInMillis);
        ((CrystalRangeSeekbar) ((ScreenViews) getViewBindings().playerWrapper).toolbar).apply();
    }

    public final void updateTrimTimeLabels() {
        Time startTime = getViewModel().getCurrentVideoTrimStartTime();
        Time endTime = getViewModel().getCurrentVideoTrimEndTime();
        VideoTrimViewModel videoTrimViewModel = getViewModel();

        // calculate trim time
        long startTimeInMillis = videoTrimViewModel.getCurrentVideoTrimStartTimeInMillis();
        long endTimeInMillis = videoTrimViewModel.getCurrentVideoTrimEndTimeInMillis();
        // The duration shown is end minus start in the view model's own unscaled values, unlike
        // updateTrimRange: a start of 5000 and an end of 20000 pass 15000 to formatClock.
        long totalDurationInMillis = endTimeInMillis - startTimeInMillis;

        ((TextView) ((ScreenViews) getViewBindings().playerWrapper).appBar).setText(CoroutineHelpersKt.formatTime(startTime));
        ((TextView) ((ScreenViews) getViewBindings().playerWrapper).nameLayout).setText(CoroutineHelpersKt.formatTime(endTime));
        ((ScreenViews) getViewBindings().playerWrapper).sizeText.setText(CoroutineHelpersKt.formatClock(totalDurationInMillis));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; every child is then found with requireView and wrapped into
        // the binding classes by hand, so an id missing from the layout fails here with its
        // resource name.
        View rootView = LayoutInflater.from(this)
                .inflate(R.layout.activity_video_trimmer_with_compression, null, false);

        TextView compressWhileTrimming = (TextView) requireView(rootView, R.id.compressWhileTrimming);
        View customizedCompressionOption = requireView(rootView, R.id.customizedCompressionOption);
        TextView bitRateLabel = (TextView) requireView(customizedCompressionOption, R.id.bitRateLabel);
        TextView bitRateValue = (TextView) requireView(customizedCompressionOption, R.id.bitRateValue);
        TextView frameRateLabel = (TextView) requireView(customizedCompressionOption, R.id.frameRateLabel);
        TextView frameRateValue = (TextView) requireView(customizedCompressionOption, R.id.frameRateValue);
        TextView resolutionLabel = (TextView) requireView(customizedCompressionOption, R.id.resolutionLabel);
        TextView resolutionValue = (TextView) requireView(customizedCompressionOption, R.id.resolutionValue);
        // The included option layout's root must be a ConstraintLayout, or this cast throws
        // ClassCastException.
        ConstraintLayout customizedLayout = (ConstraintLayout) customizedCompressionOption;
        CustomizedOptionBinding customizedOptionBinding = new CustomizedOptionBinding(customizedLayout, bitRateLabel, bitRateValue, frameRateLabel,
                frameRateValue, resolutionLabel, resolutionValue);
        CheckBox customizedOptionCheckBox = (CheckBox) requireView(rootView, R.id.customizedOptionCheckBox);
        CardView customizedOptionContainer = (CardView) requireView(rootView, R.id.customizedOptionContainer);
        View divider = requireView(rootView, R.id.divider);
        CardView moreOptionCard = (CardView) requireView(rootView, R.id.moreOptionCard);
        ImageView proIcon = (ImageView) requireView(rootView, R.id.proIcon);
        RecyclerView quickCompressOptionList = (RecyclerView) requireView(rootView, R.id.quickCompressOptionList);
        CheckBox quickOptionCheckBox = (CheckBox) requireView(rootView, R.id.quickOptionCheckBox);
        CardView quickOptionContainer = (CardView) requireView(rootView, R.id.quickOptionContainer);
        RecyclerView selectedVideoListView = (RecyclerView) requireView(rootView, R.id.selectedVideoListView);
        ShimmerFrameLayout selectedVideoLoadingView = (ShimmerFrameLayout) requireView(rootView, R.id.selectedVideoLoadingView);
        LoadingViewBinding loadingViewBinding = new LoadingViewBinding(selectedVideoLoadingView, selectedVideoLoadingView);
        ExtendedFloatingActionButton startTrimButton = (ExtendedFloatingActionButton) requireView(rootView, R.id.startTrimButton);
        TextView trimPreviewButton = (TextView) requireView(rootView, R.id.trimPreviewButton);
        View videoOutputOption = requireView(rootView, R.id.videoOutputOption);
        TextView codecLabel = (TextView) requireView(videoOutputOption, R.id.codecLabel);
        TextView codecValue = (TextView) requireView(videoOutputOption, R.id.codecValue);
        TextView formatLabel = (TextView) requireView(videoOutputOption, R.id.formatLabel);
        TextView formatValue = (TextView) requireView(videoOutputOption, R.id.formatValue);
        TextView speedLabel = (TextView) requireView(videoOutputOption, R.id.speedLabel);
        TextView speedValue = (TextView) requireView(videoOutputOption, R.id.speedValue);
        CodecInfoBinding outputOptionBinding = new CodecInfoBinding((ConstraintLayout) videoOutputOption,
                codecLabel, codecValue, formatLabel, formatValue, speedLabel, speedValue, 1);
        ConstraintLayout videoPlayerView = (ConstraintLayout) requireView(rootView, R.id.videoPlayerView);
        View videoTrimRangeBar = requireView(rootView, R.id.videoTrimRangeBar);
        ImageView imageEight = (ImageView) requireView(videoTrimRangeBar, R.id.imageEight);
        ImageView imageFive = (ImageView) requireView(videoTrimRangeBar, R.id.imageFive);
        ImageView imageFour = (ImageView) requireView(videoTrimRangeBar, R.id.imageFour);
        LinearLayout imageFrameList = (LinearLayout) requireView(videoTrimRangeBar, R.id.imageFrameList);
        ImageView imageOne = (ImageView) requireView(videoTrimRangeBar, R.id.imageOne);
        ImageView imageSeven = (ImageView) requireView(videoTrimRangeBar, R.id.imageSeven);
        ImageView imageSix = (ImageView) requireView(videoTrimRangeBar, R.id.imageSix);
        ImageView imageThree = (ImageView) requireView(videoTrimRangeBar, R.id.imageThree);
        ImageView imageTwo = (ImageView) requireView(videoTrimRangeBar, R.id.imageTwo);
        TextView trimDurationTimeLabel = (TextView) requireView(videoTrimRangeBar, R.id.trimDurationTimeLabel);
        TextView trimDurationTimeView = (TextView) requireView(videoTrimRangeBar, R.id.trimDurationTimeView);
        TextView trimEndTimeLabel = (TextView) requireView(videoTrimRangeBar, R.id.trimEndTimeLabel);
        TextView trimEndTimeView = (TextView) requireView(videoTrimRangeBar, R.id.trimEndTimeView);
        TextView trimStartTimeLabel = (TextView) requireView(videoTrimRangeBar, R.id.trimStartTimeLabel);
        TextView trimStartTimeView = (TextView) requireView(videoTrimRangeBar, R.id.trimStartTimeView);
        CrystalRangeSeekbar videoRangeSeekBar = (CrystalRangeSeekbar) requireView(videoTrimRangeBar, R.id.videoRangeSeekBar);
        ScreenViews trimRangeBinding = new ScreenViews((ConstraintLayout) videoTrimRangeBar,
                imageEight, imageFive, imageFour, imageFrameList, imageOne,
                imageSeven, imageSix, imageThree, imageTwo, trimDurationTimeLabel,
                trimDurationTimeView, trimEndTimeLabel, trimEndTimeView, trimStartTimeLabel, trimStartTimeView,
                videoRangeSeekBar);
        StyledPlayerView videoView = (StyledPlayerView) requireView(rootView, R.id.videoView);
        // Every later getViewBindings call depends on this assignment, so nothing that reads the
        // bindings can run above it.
        viewBindings = new PlayerScreenBinding((ConstraintLayout) rootView, compressWhileTrimming,
                customizedOptionBinding, customizedOptionCheckBox, customizedOptionContainer, divider, moreOptionCard, proIcon,
                quickCompressOptionList, quickOptionCheckBox, quickOptionContainer, selectedVideoListView, loadingViewBinding,
                startTrimButton, trimPreviewButton, outputOptionBinding, videoPlayerView, trimRangeBinding, videoView);

        // The binding's root view becomes the content, so the views found above are the ones on
        // screen.
        setContentView(getViewBindings().rootView);

        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.black));

        ((CheckBox) getViewBindings().muteCheckBox).setOnClickListener(new TrimmerCompressionClickListener(this, 0));
        ((CheckBox) getViewBindings().autoPlayCheckBox).setOnClickListener(new TrimmerCompressionClickListener(this, 4));
        // click handlers 5 to 12 go to the option values, the trim times and the start button
        ((ExtendedFloatingActionButton) TrimmerClickBinder.setupClick(this, 12,
                (TextView) ((ScreenViews) TrimmerClickBinder.setupClick(this, 11,
                (TextView) ((ScreenViews) TrimmerClickBinder.setupClick(this, 10,
                ((CodecInfoBinding) TrimmerClickBinder.setupClick(this, 9,
                ((CodecInfoBinding) TrimmerClickBinder.setupClick(this, 8,
                ((CodecInfoBinding) TrimmerClickBinder.setupClick(this, 7,
                (TextView) ((CustomizedOptionBinding) TrimmerClickBinder.setupClick(this, 6,
                (TextView) ((CustomizedOptionBinding) TrimmerClickBinder.setupClick(this, 5,
                (TextView) ((CustomizedOptionBinding) getViewBindings().headerLayout).frameRateValue)
                .headerLayout).bitRateValue)
                .headerLayout).resolutionValue)
                .menuButton).codecLabel)
                .menuButton).formatLabel)
                .menuButton).speedLabel)
                .playerWrapper).appBar)
                .playerWrapper).nameLayout)
                .saveFab).setOnClickListener(new TrimmerCompressionClickListener(this, 1));
        // Numbered click listeners go to muteCheckBox (0), saveFab (1), cardHeader (2),
        // statusLabel (3) and autoPlayCheckBox (4); the nested setupClick chain above is evaluated
        // from its innermost call outward, giving 5 to frameRateValue, then bitRateValue,
        // resolutionValue, codecLabel, formatLabel, speedLabel, appBar, and 12 to nameLayout.
        getViewBindings().statusLabel.setOnClickListener(new TrimmerCompressionClickListener(this, 3));
        ((CardView) getViewBindings().cardHeader).setOnClickListener(new TrimmerCompressionClickListener(this, 2));

        // The selected videos scroll sideways in historyList, backed by the lazily built
        // SelectedVideoAdapter.
        LinearLayoutManager selectedVideosLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        getViewBindings().historyList.setLayoutManager(selectedVideosLayoutManager);
        getViewBindings().historyList.setAdapter(getVideoListAdapter());

        LinearLayoutManager quickOptionsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,
                false);
        // This orientation overrides the one given to the constructor, so the quick options also
        // scroll horizontally.
        quickOptionsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        getViewBindings().videoList.setLayoutManager(quickOptionsLayoutManager);
        getViewBindings().videoList.setAdapter(getQuickCompressAdapter());

        // Observed with this activity as lifecycle owner, and only after both adapters are
        // attached, so the observer never finds a list without its adapter.
        getViewModel().fetchChosenVideosToTrim().observe(this, videoListObserver);
    }

    // finds a child view or fails with the missing view's resource name
    private static View requireView(View parent, int id) {
        // Searches only below the given parent; getResourceName supplies the full resource name
        // for the error message.
        View child = ViewBindings.findChildViewById(parent, id);
        if (child == null) {
            String resourceName = parent.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public void onStop() {
        super.onStop();
        // stop() keeps the instance, so the next loadVideoSource call can set a source and prepare
        // it again.
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Released only here: coming back from the preview finds the stopped player ready to play.
        super.onDestroy();
        ExoPlayer exoPlayer2 = player;
        if (exoPlayer2 != null) {
            exoPlayer2.release();
        }
    }

    public final DialogHelper getDialogHelper() {
        // Throws an uninitialized-property error naming the field when dialogHelper was never
        // assigned from outside.
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
            throw null;
        }
        return helper;
    }

    public final Navigator getActivityNavigator() {
        // Same guard as getDialogHelper, so an upgrade tap fails loudly if no navigator was
        // assigned.
        Navigator navigator = activityNavigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
            throw null;
        }
        return navigator;
    }

    public final SelectedVideoAdapter getVideoListAdapter() {
        // The first call builds the adapter through its factory, and every later call returns that
        // same instance.
        return (SelectedVideoAdapter) videoListAdapter.getValue();
    }

    public final TrimOptionAdapter getQuickCompressAdapter() {
        return (TrimOptionAdapter) quickCompressAdapter.getValue();
    }

    public final PlayerScreenBinding getViewBindings() {
        // Throws until onCreate has assigned viewBindings, which protects every label and
        // player-view update from running too early.
        PlayerScreenBinding binding = viewBindings;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
            throw null;
        }
        return binding;
    }

    public final VideoTrimViewModel getViewModel() {
        // The first call creates or fetches the view model through ViewModelLazy, and every later
        // call returns the cached instance.
        return (VideoTrimViewModel) viewModel.getValue();
    }
}
