/*
 * Lets the user set compression options for each chosen video and shows them on screen: selected
 * videos in a horizontal list, quick presets in a vertical list, and rows for bit rate, frame
 * rate, resolution, codec, format, speed and volume. Each picker and dialog listener writes into
 * the output VideoInfo of getViewModel().getSelectedVideo() and then rewrites the matching label,
 * so the view model's selected video is the state they all share. A -2 in the frame rate, bit rate
 * or selected resolution is shown as R.string.original, and a -1 option value opens a custom-value
 * dialog. onCreate must store viewBinding before any getBinding call, and it calls loadVideos
 * last.
 */
package com.tormero.videocompressor.ui.velneRa;

import app.compress.ui.OptionListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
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
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;

import options.ResolutionOptionRepo;
import options.FrameRateOptionRepo;
import options.CodecNames;
import options.FormatNames;

import velnera.BaseInjectActivity;
import velnera.FetchChosenVideos;
import velnera.HeightAdjuster;
import velnera.UpdateVideoInfoTask;
import velnera.ViewClickBinder;
import velnera.ViewClickListener;
import velnera.VelneRaObserver;
import velnera.OptionCheckListener;
import velnera.VideoInfoLogger;
import velnera.WidthAdjuster;

import app.bitrate.BitRateFragment;
import app.velrazo.CodecOptionSheet;
import app.common.DialogHelper;
import app.common.Navigator;
import app.compress.model.SpeedOptions;
import app.compress.ui.CoroutineUtilsKt;
import app.contracts.PassThroughIntentContract;
import app.dialog.BitRateInputDialog;
import app.dialog.FrameRateInputDialog;
import app.dialogs.UpgradeDialog;
import app.dialogs.VolumeOptionSheet;
import app.resolution.ResolutionOptionFragment;
import app.resolution2.CustomResolutionInputDialog;
import app.selectedvideo.SelectedVideoAdapter;
import app.ui.binding.CodecInfoBinding;
import app.ui.binding.EditorScreenBinding;
import app.ui.binding.LoadingViewBinding;
import app.ui.binding.OptionRowBinding;
import compress.CoroutineHelpersKt;
import zennetor.FormatOptionSheet;
import ui.framerate.FrameRateOptionFragment;
import ui.speed.SpeedOptionBottomSheet;

import views.ViewLookup;
import options.MuteOptionBinding;
import ads.NativeAdSlot;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import java.util.List;
import java.util.Objects;

/**
 * The activity passes itself to both adapters in their lazy providers, so selected-video taps,
 * remove taps and preset taps come back to the listener methods declared here.
 */
public final class VelneRaActivity extends BaseInjectActivity implements SelectedVideoAdapter.SelectedVideoListener, OptionListAdapter.OptionListener {
    
    /**
     * Fragment-manager tag for the custom frame rate dialog; bitRateListener also shows the custom
     * bit rate dialog under this same tag.
     */
    private static final String CUSTOM_FRAME_RATE_TAG = "custom_frame_rate";
    /**
     * Tag under which resolutionListener shows CustomResolutionInputDialog.
     */
    private static final String RESOLUTION_INPUT_TAG = "CustomResolutionInputDi";
    private static final String UPGRADE_PREMIUM_TAG = "upgrade_to_premium_dialog";
    /**
     * Written to quickCompressionType by resetCompressionOptions, and to selectedResolution when
     * the resolution comes from a slider percentage. updateResolutionLabel turns a
     * selectedResolution of -1 into an explicit (WxH) label.
     */
    private static final int INDEX_DEFAULT = -1;
    public static final int DEFAULT_POSITION = 0;
    /**
     * Read only in upgradeDialogListener.onUpgrade and not assigned anywhere in this class, so it
     * must be set from outside before the user can choose to upgrade.
     */
    public Navigator activityNavigator;
    
    /**
     * Not assigned in this class. getDialogHelper throws while it is null, and onRemoveClick
     * reaches that call whenever more than one video is loaded.
     */
    public DialogHelper dialogHelper;
    /**
     * Assigned once in onCreate, after every required child view has been found. It is read
     * through getBinding, which throws while the field is still null.
     */
    public EditorScreenBinding viewBinding;
    
    /**
     * Registered in onCreate with PassThroughIntentContract. The result goes to a VelneRaObserver
     * built with selector 3.
     */
    public ActivityResultLauncher<Intent> intentLauncher;
    
    /**
     * Used by frameRateDialogListener to turn a typed frame rate into a FrameRateOption. It is not
     * assigned in this class.
     */
    public FrameRateOptionRepo frameRateOptionRepo;
    /**
     * Used by resolutionDialogListener to turn a dimension threshold into a ResolutionOption. It
     * is not assigned in this class.
     */
    public ResolutionOptionRepo resolutionOptionRepo;
    
    /**
     * Built on the first getSelectedVideoAdapter call, with this activity passed for both
     * constructor arguments. onCreate attaches it to presetList, and showSelectedVideo reads its
     * item count for the n/total status text.
     */
    public final Lazy selectedVideoAdapter$delegate = LazyKt.lazy(new SelectedVideoAdapterProvider());
    
    /**
     * Created on first access. The activity is passed as context and as the OptionListener whose
     * onQuickCompressOptionSelected gets preset taps.
     */
    public final Lazy quickOptionAdapter$delegate = LazyKt.lazy(new OptionListAdapterProvider());
    
    /**
     * Resolves VelneRaViewModel on the first getViewModel call, using the activity's
     * ViewModelStore, its default factory and its default creation extras, each supplied by a
     * small Function0. The instance lives in that store, so it outlasts configuration changes and
     * every listener here works on the same one.
     */
    public final Lazy viewModel$delegate = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VelneRaViewModel.class), new ViewModelStoreProvider(VelneRaActivity.this), new DefaultFactoryProvider(VelneRaActivity.this), new ExtrasProvider(null, VelneRaActivity.this));
    
    /**
     * Observes the LiveData created in loadVideos. The same VelneRaObserver class is built with 1
     * and 2 for doneObserver and isEmptyObserver, and with 3 for the activity-result callback.
     */
    public final Observer<List<VideoFile>> videoListObserver = new VelneRaObserver(VelneRaActivity.this, 0);
    
    /**
     * Handles the frame rate picker in two ways. A list choice is applied as an absolute rate,
     * while a slider percentage scales the original video's rate.
     */
    public final FrameRateOptionFragment.OnFrameRateSelectedListener frameRateListener = new FrameRateOptionFragment.OnFrameRateSelectedListener() {
        @Override
        public void onOptionSelected(FrameRateOption option, int position) {
            // An option value of -1.0 opens FrameRateInputDialog, seeded with the rate the view
            // model currently reports. The typed value comes back through frameRateDialogListener
            // and reaches the same updateCurrentVideoFrameRate call as a list pick.
            if (option.getValue() == -1.0) {
                double currentFrameRate = getViewModel().getFrameRate();
                FrameRateInputDialog.newInstance(frameRateDialogListener, currentFrameRate).show(getSupportFragmentManager(), CUSTOM_FRAME_RATE_TAG);
            } else {
                updateCurrentVideoFrameRate(VelneRaActivity.this, option);
            }
        }
        
        @Override
        public void onProgressSelected(int progressPercent) {
            VideoFile videoFile = getViewModel().getSelectedVideo();
            Double originalFrameRate = (videoFile != null && videoFile.getOriginalVideoInfo() != null) ? videoFile.getOriginalVideoInfo().getVideoFrameRate() : null;
            // Nothing is written unless there is a selected video whose original info has a frame
            // rate. The label at the end is refreshed in either case.
            if (videoFile != null && originalFrameRate != null) {
                // Casting before dividing keeps the fraction; integer division would turn every
                // percent below 100 into 0. For example, 50 gives 0.5, so an original 29.97 fps
                // becomes 14.985 and 50 is stored as the percent.
                double compressionRatio = (double) progressPercent / 100;
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setVideoFrameRate(originalFrameRate * compressionRatio);
                    videoInfo.setVideoFrameRatePercent(progressPercent);
                }
                VideoInfo outputInfo = videoFile.getOutputVideoInfo();
                if (outputInfo != null) {
                    outputInfo.setVideoFrameRate(originalFrameRate * compressionRatio);
                }
                VideoInfo compressedInfo = videoFile.getOutputVideoInfo();
                Log.e("VelneRaViewMode", "updateCurrentVideoFrameRateByPercent: compressed : " + ((compressedInfo != null) ? Double.valueOf(compressedInfo.getVideoFrameRate()) : null) + ", original : " + originalFrameRate);
            }
            // The label is re-read from the view model, so it shows whatever rate getFrameRate now
            // reports.
            updateFrameRateLabel();
        }
    };
    
    /**
     * Handles the bit rate picker. A value of -1 opens a custom input dialog, other options set an
     * absolute rate, and releasing the seek bar scales the original bit rate by the chosen
     * percent.
     */
    public final BitRateFragment.BitRateListener bitRateListener = new BitRateFragment.BitRateListener() {
        @Override
        public void onBitRateSelected(BitRateOption option, int id) {
            if (option.getValueInKBPS() == -1) {
                // The dialog's result comes back through bitRateDialogListener, which applies it
                // with updateCurrentVideoBitRate just like a list pick.
                BitRateInputDialog.newInstance(bitRateDialogListener).show(getSupportFragmentManager(), CUSTOM_FRAME_RATE_TAG);
            } else {
                updateCurrentVideoBitRate(VelneRaActivity.this, option);
            }
        }
        
        @Override
        public void onBitRateSeekStop(int progressPercent) {
            VideoFile videoFile = getViewModel().getSelectedVideo();
            Integer originalBitRate = (videoFile != null && videoFile.getOriginalVideoInfo() != null) ? videoFile.getOriginalVideoInfo().getVideoBitRate() : null;
            // Only a selected video whose original info carries a bit rate is changed; otherwise
            // only the label is refreshed.
            if (videoFile != null && originalBitRate != null) {
                // The percent becomes a fraction, and the int cast truncates the product toward
                // zero. For example, an original 2501 at 33 percent gives 825.33, which is stored
                // as 825 with a percent of 33.
                double compressionRatio = (double) progressPercent / 100;
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setVideoBitRate((int) (originalBitRate * compressionRatio));
                    videoInfo.setVideoBitRatePercent(progressPercent);
                }
                VideoInfoLogger.logVideoInfo(videoFile, new StringBuilder("updateCurrentVideoBitRateByPercent: info : "), "VelneRaViewMode");
            }
            updateBitRateLabel();
        }
    };
    
    /**
     * Handles the resolution picker. A value of -1 opens a custom width/height dialog, a list
     * option goes through updateCurrentVideoResolution, and a committed slider percentage scales
     * both original sides.
     */
    public final ResolutionOptionFragment.Listener resolutionListener = new ResolutionOptionFragment.Listener() {
        @Override
        public void onResolutionSelected(ResolutionOption resolution, int position) {
            if (resolution.getValue() == -1) {
                int width = getViewModel().getOriginalWidth();
                int height = getViewModel().getOriginalHeight();
                // The dialog is seeded with the original width and height and, as the third value,
                // the shorter of the two; for 1920x1080 that value is 1080.
                CustomResolutionInputDialog.newInstance(resolutionDialogListener, new Dimension(width, height, Math.min(width, height), true))
                        .show(getSupportFragmentManager(), RESOLUTION_INPUT_TAG);
            } else {
                updateCurrentVideoResolution(VelneRaActivity.this, resolution);
            }
        }
        
        @Override
        public void onProgressCommitted(int progressPercent) {
            VideoFile videoFile = getViewModel().getSelectedVideo();
            VideoInfo originalInfo = (videoFile != null) ? videoFile.getOriginalVideoInfo() : null;
            // The slider does nothing to stored values without a selected video and its original
            // info; the resolution label is refreshed either way.
            if (videoFile != null && originalInfo != null) {
                int originalWidth = originalInfo.getWidth();
                int originalHeight = originalInfo.getHeight();
                // Both sides use the same factor and are truncated. For example, 1920x1080 at 33
                // percent gives 633.6 and 356.4, stored as 633 and 356 before the odd-size checks
                // below.
                double compressionRatio = (double) progressPercent / 100;
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setWidth((int) (originalWidth * compressionRatio));
                    videoInfo.setHeight((int) (originalHeight * compressionRatio));
                    videoInfo.setResolutionPercent(progressPercent);
                    // Marks the size as percentage-based, so updateResolutionLabel prints the
                    // concrete (WxH) instead of a preset value followed by P.
                    videoInfo.setSelectedResolution(INDEX_DEFAULT);
                    // Each side is checked on its own, and an odd side is passed with 1 to
                    // WidthAdjuster or HeightAdjuster. In the example above, 633 goes through
                    // increaseWidth while 356 is left as it is.
                    if (videoInfo.getWidth() % 2 == 1) {
                        WidthAdjuster.increaseWidth(videoInfo, 1);
                    }
                    if (videoInfo.getHeight() % 2 == 1) {
                        HeightAdjuster.increaseHeight(videoInfo, 1);
                    }
                }
                VideoInfoLogger.logVideoInfo(videoFile, new StringBuilder("updateCurrentVideoResolutionByPercent: info : "), "VelneRaViewMode");
            }
            updateResolutionLabel();
        }
    };
    
    public final Observer<Boolean> doneObserver = new VelneRaObserver(VelneRaActivity.this, 1);
    
    public final Observer<Boolean> isEmptyObserver = new VelneRaObserver(VelneRaActivity.this, 2);
    
    // ===== Options Panel Listeners =====
    
    public final CodecOptionSheet.CodecSelectionListener codecListener = new CodecOptionSheet.CodecSelectionListener() {
        // A codec pick is stored as the option's value string, with no premium check. updateTitles
        // then rewrites the codec, format and speed labels together.
        @Override
        public void onCodecSelected(CodecOption option) {
            Log.e("VelneRaActivity", "onCodecOptionSelected: option : " + option);
            VelneRaViewModel vm = getViewModel();
            String value = option.getValue();
            VideoFile videoFile = vm.getSelectedVideo();
            if (videoFile != null) {
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setVideoCodec(value);
                }
            }
            updateTitles();
        }
    };
    
    public final FormatOptionSheet.OnFormatSelectedListener formatListener = new FormatOptionSheet.OnFormatSelectedListener() {
        @Override
        public void onFormatSelected(FormatOption option) {
            Log.e("VelneRaActivity", "onFormatOptionSelected: option : " + option);
            // If a non-premium user picks a premium format, the upgrade dialog opens with reason 2
            // and the stored format is left unchanged; choosing no thanks in that dialog does
            // nothing more.
            if (option.isPremium() && !getViewModel().isPremiumUser()) {
                showUpgradeDialog(VelneRaActivity.this, 2);
            } else {
                VelneRaViewModel vm = getViewModel();
                // The option's extension string is what gets stored as the output format.
                // updateTitles maps it back to a display title through FormatNames.
                String extension = option.getExtension();
                VideoFile videoFile = vm.getSelectedVideo();
                if (videoFile != null) {
                    VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                    if (videoInfo != null) {
                        videoInfo.setOutputFormat(extension);
                    }
                }
                updateTitles();
            }
        }
    };
    
    /**
     * Shared by every dialog opened through showUpgradeDialog, so both the format gate (reason 2)
     * and the volume gate (reason 5) report back here.
     */
    public final UpgradeDialog.UpgradeListener upgradeDialogListener = new UpgradeDialog.UpgradeListener() {
        @Override
        public void onUpgrade() {
            // Opens the premium screen. Declining leaves the blocked option unapplied,
            // because onNoThanks does nothing.
            activityNavigator.openPremiumApp();
        }
    
        @Override
        public void onNoThanks() {
        }
    };
    
    public final SpeedOptionBottomSheet.SpeedSelectionListener speedListener = new SpeedOptionBottomSheet.SpeedSelectionListener() {
        @Override
        public void onSpeedSelected(SpeedOption option) {
            // A speed pick is stored as the option's value string, with no premium check.
            // updateTitles looks it up again through SpeedOptions to show its title.
            Log.e("VelneRaActivity", "onSpeedOptionSelected: option : " + option);
            VelneRaViewModel vm = getViewModel();
            String value = option.getValue();
            VideoFile videoFile = vm.getSelectedVideo();
            if (videoFile != null) {
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setSpeedPreset(value);
                }
            }
            updateTitles();
        }
    };
    
    public final FrameRateInputDialog.OnFrameRateSetListener frameRateDialogListener = new FrameRateInputDialog.OnFrameRateSetListener() {
        @Override
        public void onFrameRateSet(double frameRate) {
            // The typed rate is turned into an option through frameRateOptionRepo, so what gets
            // stored is that option's value. From here it follows the same path as a list pick.
            FrameRateOption option = frameRateOptionRepo.optionFor(frameRate);
            updateCurrentVideoFrameRate(VelneRaActivity.this, option);
        }
    };
    
    public final BitRateInputDialog.OnBitRateSetListener bitRateDialogListener = new BitRateInputDialog.OnBitRateSetListener() {
        @Override
        public void onBitRateSet(BitRateOption option) {
            // The dialog hands back a complete BitRateOption, so its kbps value is stored
            // directly, just like a list pick.
            updateCurrentVideoBitRate(VelneRaActivity.this, option);
        }
    };
    
    public final CustomResolutionInputDialog.ResolutionListener resolutionDialogListener = new CustomResolutionInputDialog.ResolutionListener() {
        @Override
        public void onDimensionSelected(Dimension dim) {
            // Only the dimension's threshold is used to look up the option. The dialog's result is
            // therefore applied by the same shorter-side logic in updateCurrentVideoResolution as
            // a list pick.
            ResolutionOption option = resolutionOptionRepo.optionFor(dim.getThreshold());
            updateCurrentVideoResolution(VelneRaActivity.this, option);
        }
    };
    
    public final VolumeOptionSheet.VolumeChangeListener volumeListener = new VolumeOptionSheet.VolumeChangeListener() {
        @Override
        public void onVolumeChanged(int volumePercent) {
            // For a non-premium user, any volume change only opens the upgrade dialog with reason
            // 5, and the stored volume stays as it was.
            if (!getViewModel().isPremiumUser()) {
                showUpgradeDialog(VelneRaActivity.this, 5);
            } else {
                VideoInfo videoInfo = getViewModel().getSelectedVideo() != null
                        ? getViewModel().getSelectedVideo().getOutputVideoInfo()
                        : null;
                // Volume 0 also sets muteVideo, and any other value clears it. For example, 0
                // gives a muted video, while 40 gives an unmuted video at volume 40.
                if (videoInfo != null) {
                    videoInfo.setVolume(volumePercent);
                    videoInfo.setMuteVideo(volumePercent == 0);
                }
                // The row text is read back from getVolumeText after the write. If there was no
                // output info, nothing was written and the text reflects that.
                getBinding().adjustVolumeRow.titleText.setText(getViewModel().getVolumeText());
            }
        }
    };
    
    /**
     * Static helper shared by the list path and the dialog path. It stores the option's value as
     * the output frame rate, leaves the stored percent untouched, logs the info and refreshes the
     * label. With no selected video, only the label refresh happens.
     */
    public static final void updateCurrentVideoFrameRate(VelneRaActivity activity, FrameRateOption option) {
        VelneRaViewModel vm = activity.getViewModel();
        double value = option.getValue();
        VideoFile videoFile = vm.getSelectedVideo();
        if (videoFile != null) {
            VideoInfo videoInfo = videoFile.getOutputVideoInfo();
            if (videoInfo != null) {
                videoInfo.setVideoFrameRate(value);
            }
            VideoInfoLogger.logVideoInfo(videoFile, new StringBuilder("updateCurrentVideoFrameRate: info : "), "VelneRaViewMode");
        }
        activity.updateFrameRateLabel();
    }
    
    /**
     * Sets the resolution by its shorter side. The chosen value goes to that side, the other side
     * gets -2, and the value is also stored as selectedResolution, which the label prints, for
     * example, as 720P. Without a selected video and its original info, only the label is
     * refreshed.
     */
    public static final void updateCurrentVideoResolution(VelneRaActivity activity, ResolutionOption option) {
        VelneRaViewModel vm = activity.getViewModel();
        int value = option.getValue();
        VideoFile videoFile = vm.getSelectedVideo();
        VideoInfo originalInfo = (videoFile != null) ? videoFile.getOriginalVideoInfo() : null;
        if (videoFile != null && originalInfo != null) {
            // Odd original sides are bumped to even only for the orientation test below. For
            // example, 1082x1081 becomes 1082x1082, is not counted as wider than tall, and so the
            // width takes the value.
            int width = originalInfo.getWidth();
            int height = originalInfo.getHeight();
            if (width % 2 == 1) {
                width++;
            }
            if (height % 2 == 1) {
                height++;
            }
            VideoInfo outputInfo = videoFile.getOutputVideoInfo();
            if (outputInfo != null) {
                outputInfo.setSelectedResolution(value);
            }
            // The shorter side takes the selected value, the other side is marked with -2
            if (width > height) {
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setHeight(value);
                    videoInfo.setWidth(-2);
                    // Only the chosen side can be odd here, since -2 is even. An odd value is
                    // passed to HeightAdjuster.increaseHeight with 1.
                    if (videoInfo.getHeight() % 2 == 1) {
                        HeightAdjuster.increaseHeight(videoInfo, 1);
                    }
                }
            } else {
                VideoInfo videoInfo = videoFile.getOutputVideoInfo();
                if (videoInfo != null) {
                    videoInfo.setWidth(value);
                    videoInfo.setHeight(-2);
                    // This mirrors the height case: an odd chosen width is passed to
                    // WidthAdjuster.increaseWidth with 1.
                    if (videoInfo.getWidth() % 2 == 1) {
                        WidthAdjuster.increaseWidth(videoInfo, 1);
                    }
                }
            }
            VideoInfoLogger.logVideoInfo(videoFile, new StringBuilder("updateCurrentVideoResolution: info : "), "VelneRaViewMode");
        }
        activity.updateResolutionLabel();
    }
    
    /**
     * Stores the option's kbps value as the output bit rate, leaves the stored bit-rate percent
     * unchanged, logs the info and refreshes the label. With no selected video, only the label
     * changes.
     */
    public static final void updateCurrentVideoBitRate(VelneRaActivity activity, BitRateOption option) {
        VelneRaViewModel vm = activity.getViewModel();
        int valueInKBPS = option.getValueInKBPS();
        VideoFile videoFile = vm.getSelectedVideo();
        if (videoFile != null) {
            VideoInfo videoInfo = videoFile.getOutputVideoInfo();
            if (videoInfo != null) {
                videoInfo.setVideoBitRate(valueInKBPS);
            }
            VideoInfoLogger.logVideoInfo(videoFile, new StringBuilder("updateCurrentVideoBitRate: info : "), "VelneRaViewMode");
        }
        activity.updateBitRateLabel();
    }
    
    /**
     * Opens UpgradeDialog under one shared tag, with upgradeDialogListener receiving the outcome.
     * The reason code comes from the caller: 2 for a premium format and 5 for a volume change.
     */
    public static final void showUpgradeDialog(VelneRaActivity activity, int reason) {
        UpgradeDialog.newInstance(activity.upgradeDialogListener, false, reason)
                .show(activity.getSupportFragmentManager(), UPGRADE_PREMIUM_TAG);
    }

    @Override
    public void onRemoveClick(VideoFile videoFile, int index) {
        // A video can be removed only when at least two are loaded; the confirm dialog is given an
        // UpdateVideoInfoTask built for this video and its index-free reference.
        if (getViewModel().videoFiles.size() > 1) {
            getDialogHelper().showConfirmDialog("Are you sure to remove this video?", new UpdateVideoInfoTask(VelneRaActivity.this, videoFile));
        } else {
            String warningMsg = getString(R.string.minimum_video_file_require_warning);
            Intrinsics.checkNotNullExpressionValue(warningMsg, "getString(R.string.minim\u2026deo_file_require_warning)");
            CoroutineUtilsKt.showToast(VelneRaActivity.this, warningMsg);
        }
    }
    
    /**
     * Starts fetching the chosen videos and routes them to videoListObserver. It is called from
     * onCreate once the binding and adapters exist.
     */
    public final void loadVideos() {
        final VelneRaViewModel vm = getViewModel();
        Objects.requireNonNull(vm);
        // A fresh MutableLiveData is made for each call. FetchChosenVideos fills it from a
        // coroutine launched in the view model's coroutineScope, so the fetch is tied to that
        // scope rather than to the activity.
        final MutableLiveData<List<VideoFile>> liveData = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(vm.coroutineScope, null, 0, (scope, continuation) -> {
            new FetchChosenVideos(vm, liveData).fetch();
            return Unit.INSTANCE;
        }, 3, null);
        // LiveData hands its current value to a new observer once the owner is active, so a value
        // posted before this line still reaches videoListObserver. Observation stops when the
        // activity is destroyed.
        liveData.observe(VelneRaActivity.this, videoListObserver);
    }
    
    /**
     * Puts the selected video's output info back to its original state. The quick preset becomes
     * -1, the frame rate, bit rate and selected resolution become -2, and their percents return to
     * 100; codec, format, speed and volume are left alone.
     */
    public final void resetCompressionOptions() {
        VideoInfo outputInfo = getViewModel().getSelectedVideo() != null ? getViewModel().getSelectedVideo().getOutputVideoInfo() : null;
        if (outputInfo != null) {
            outputInfo.setQuickCompressionType(INDEX_DEFAULT);
        }
    
        outputInfo = getViewModel().getSelectedVideo() != null ? getViewModel().getSelectedVideo().getOutputVideoInfo() : null;
        if (outputInfo != null) {
            outputInfo.setVideoFrameRate(-2.0);
            outputInfo.setVideoFrameRatePercent(100);
            outputInfo.setVideoBitRate(-2);
            outputInfo.setVideoBitRatePercent(100);
            outputInfo.setSelectedResolution(-2);
            outputInfo.setResolutionPercent(100);
        }
    
    
        // Redraws all option labels and the preset highlight so the screen matches the reset
        // values.
        refreshOptionsUi();
    }
    
    /**
     * Rebuilds the codec, format and speed labels from the selected video's output info. When
     * there is no selected video or no output info, null is passed to each lookup. The codec label
     * uses the trimmed title, and the other two use the plain title.
     */
    public final void updateTitles() {
        VideoFile codecVideo = getViewModel().getSelectedVideo();
        String videoCodec = (codecVideo != null && codecVideo.getOutputVideoInfo() != null) ? codecVideo.getOutputVideoInfo().getVideoCodec() : null;
        String codecTitle = (CodecNames.findByValue(videoCodec).getTitleTrimmed());
        
        VideoFile formatVideo = getViewModel().getSelectedVideo();
        String outputFormat = (formatVideo != null && formatVideo.getOutputVideoInfo() != null) ? formatVideo.getOutputVideoInfo().getOutputFormat() : null;
        String formatTitle = (FormatNames.findByValue(outputFormat).getTitle());
        
        VideoFile speedVideo = getViewModel().getSelectedVideo();
        String speedPreset = (speedVideo != null && speedVideo.getOutputVideoInfo() != null) ? speedVideo.getOutputVideoInfo().getSpeedPreset() : null;
        String title = (SpeedOptions.findByValue(speedPreset).getTitle());
        
        CodecInfoBinding infoBinding = getBinding().codecInfo;
        infoBinding.codecLabel.setText(codecTitle);
        infoBinding.formatLabel.setText(formatTitle);
        infoBinding.speedLabel.setText(title);
    }
    
    /**
     * Redraws everything that depends on the selected video: the three value labels, the
     * highlighted quick preset, the codec, format and speed titles, and the volume row.
     */
    public final void refreshOptionsUi() {
        updateBitRateLabel();
        updateFrameRateLabel();
        updateResolutionLabel();

        // Starts at -1, so the adapter receives -1 when there is no selected video or no output
        // info; otherwise it receives the stored preset id.
        Integer selectedIndex = -1;
        VideoInfo outputInfo = getViewModel().getSelectedVideo() != null ? getViewModel().getSelectedVideo().getOutputVideoInfo() : null;
        if (outputInfo != null) {
            selectedIndex = outputInfo.getQuickCompressionType();
        }

        getQuickOptionAdapter().selectQuickType(selectedIndex.intValue());

        updateTitles();
        getBinding().adjustVolumeRow.titleText.setText(getViewModel().getVolumeText());
    }
    
    /**
     * Chooses among three forms of selectedResolution. A value of -2 gives the localised original
     * string taken from the view model's application. A value of -1 gives the concrete output
     * size, such as (634x356). Any other value is printed with a P, so 720 gives 720P.
     */
    public final void updateResolutionLabel() {
        final VelneRaViewModel viewModel = getViewModel();
        final VideoFile videoFile = viewModel.getSelectedVideo();
        final VideoInfo info = (videoFile != null) ? videoFile.getOutputVideoInfo() : null;
        String label = null;

        // With no selected video, label stays null and the view's text is cleared.
        if (videoFile != null) {
            if (info != null && info.getSelectedResolution() == -2) {
                label = viewModel.application.getString(R.string.original);
            } else if (info != null && info.getSelectedResolution() == -1) {
                Integer width = videoFile.getOutputVideoInfo() != null
                        ? videoFile.getOutputVideoInfo().getWidth()
                        : null;
                Object height = videoFile.getOutputVideoInfo() != null
                        ? videoFile.getOutputVideoInfo().getHeight()
                        : null;
                label = "(" + width + "x" + height + ")";
            } else {
                StringBuilder sb = new StringBuilder();
                Object resValue = videoFile.getOutputVideoInfo() != null
                        ? videoFile.getOutputVideoInfo().getSelectedResolution()
                        : null;
                sb.append(resValue);
                sb.append('P');
                label = sb.toString();
            }
        }

        // The text goes to removeAudioLabel, the view that onCreate binds to click selector 6.
        getBinding().removeAudioLabel.setText(label);
    }
    
    /**
     * Switches the screen to show one video's details. It hides the three ad roots and makes the
     * status, size, footer, trim and duration texts visible before filling some of them.
     */
    public final void showSelectedVideo(VideoFile video, int index) {
        EditorScreenBinding binding = getBinding();
        ConstraintLayout bannerAdLayout = (ConstraintLayout) binding.bannerAd.root;
        bannerAdLayout.setVisibility(View.GONE);
        
        ConstraintLayout footerAdLayout = (ConstraintLayout) binding.footerAd.root;
        footerAdLayout.setVisibility(View.GONE);
        
        ConstraintLayout trimAdLayout = (ConstraintLayout) binding.trimAd.root;
        trimAdLayout.setVisibility(View.GONE);
        
        TextView statusText = binding.statusText;
        statusText.setVisibility(View.VISIBLE);
        TextView sizeText = binding.sizeText;
        sizeText.setVisibility(View.VISIBLE);
        TextView footerText = binding.footerText;
        footerText.setVisibility(View.VISIBLE);
        TextView trimLabel = binding.trimLabel;
        trimLabel.setVisibility(View.VISIBLE);
        TextView durationText = binding.durationText;
        durationText.setVisibility(View.VISIBLE);
        
        int totalVideos = getSelectedVideoAdapter().getItemCount();
        String resolution = video.getWidth() + "x" + video.getHeight();
        // The index is zero-based, so index 1 of 5 items shows 2/5. A negative index leaves the
        // previous status text in place.
        if (index >= 0) {
            getBinding().statusText.setText(getString(R.string.selected_video, index + 1 + "/" + totalVideos));
        }
        // footerText receives the formatted file size, and durationText receives the video's width
        // x height, such as 1920x1080.
        getBinding().footerText.setText(getString(R.string.size_value, CoroutineHelpersKt.formatFileSize(video.getSizeInBytes())));
        getBinding().durationText.setText(getString(R.string.resolution_value, resolution));
        // refreshOptionsUi reads from the view model's selected video, not from the video
        // argument.
        refreshOptionsUi();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The result launcher is registered first because it must be registered before the
        // activity reaches the started state.
        super.onCreate(savedInstanceState);
        intentLauncher = registerForActivityResult(new PassThroughIntentContract(), new VelneRaObserver(VelneRaActivity.this, 3));
        // The layout is inflated without a parent, and its root is later passed to setContentView.
        // The variable i holds the id of each view as it is looked up, so if a lookup returns
        // null, the exception at the end names that id.
        View contentView = LayoutInflater.from(this).inflate(R.layout.activity_advance_compress, null, false);
        int i = R.id.adjustVolume;
        View view = ViewLookup.findChildViewById(contentView, i);
        if (view != null) {
            // Some children are wrapped at once in their own sub-bindings (option rows, codec
            // info, mute option, ad slots) rather than kept as bare views.
            OptionRowBinding bind = OptionRowBinding.bindAdjustVolume(view);
            i = R.id.advanceCompressionAppBarLayout;
            AppBarLayout appBarLayout = (AppBarLayout) ViewLookup.findChildViewById(contentView, i);
            if (appBarLayout != null) {
                i = R.id.advanceCompressionToolbar;
                MaterialToolbar materialToolbar = (MaterialToolbar) ViewLookup.findChildViewById(contentView, i);
                if (materialToolbar != null) {
                    i = R.id.applyForAllCardView;
                    CardView cardView = (CardView) ViewLookup.findChildViewById(contentView, i);
                    if (cardView != null) {
                        i = R.id.applyForAllCheckBox;
                        CheckBox checkBox = (CheckBox) ViewLookup.findChildViewById(contentView, i);
                        if (checkBox != null) {
                            i = R.id.bitRateLabel;
                            TextView textView = (TextView) ViewLookup.findChildViewById(contentView, i);
                            if (textView != null) {
                                i = R.id.bitRateValue;
                                TextView textView2 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                if (textView2 != null) {
                                    i = R.id.compressionPropety;
                                    View view2 = ViewLookup.findChildViewById(contentView, i);
                                    if (view2 != null) {
                                        CodecInfoBinding bind2 = CodecInfoBinding.bind(view2);
                                        i = R.id.customizedOptionCheckBox;
                                        CheckBox checkBox2 = (CheckBox) ViewLookup.findChildViewById(contentView, i);
                                        if (checkBox2 != null) {
                                            i = R.id.customizedOptionContainer;
                                            CardView cardView2 = (CardView) ViewLookup.findChildViewById(contentView, i);
                                            if (cardView2 != null) {
                                                i = R.id.customizedOptions;
                                                ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChildViewById(contentView, i);
                                                if (constraintLayout != null) {
                                                    i = R.id.divider;
                                                    View view3 = ViewLookup.findChildViewById(contentView, i);
                                                    if (view3 != null) {
                                                        i = R.id.frameRateLabel;
                                                        TextView textView3 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                        if (textView3 != null) {
                                                            i = R.id.frameRateValue;
                                                            TextView textView4 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                            if (textView4 != null) {
                                                                i = R.id.guideline;
                                                                Guideline guideline = (Guideline) ViewLookup.findChildViewById(contentView, i);
                                                                if (guideline != null) {
                                                                    i = R.id.loadingView;
                                                                    View view4 = ViewLookup.findChildViewById(contentView, i);
                                                                    if (view4 != null) {
                                                                        // The loading ShimmerFrameLayout is passed twice, as
                                                                        // the root of LoadingViewBinding and as its shimmer
                                                                        // view.
                                                                        LoadingViewBinding shimmer = new LoadingViewBinding((ShimmerFrameLayout) view4, (ShimmerFrameLayout) view4);
                                                                        i = R.id.moreOptionCard;
                                                                        CardView cardView3 = (CardView) ViewLookup.findChildViewById(contentView, i);
                                                                        if (cardView3 != null) {
                                                                            i = R.id.muteVideoButton;
                                                                            View view5 = ViewLookup.findChildViewById(contentView, i);
                                                                            if (view5 != null) {
                                                                                MuteOptionBinding bind3 = MuteOptionBinding.bind(view5);
                                                                                i = R.id.quickCompressOptionList;
                                                                                RecyclerView recyclerView = (RecyclerView) ViewLookup.findChildViewById(contentView, i);
                                                                                if (recyclerView != null) {
                                                                                    i = R.id.quickOptionCheckBox;
                                                                                    CheckBox checkBox3 = (CheckBox) ViewLookup.findChildViewById(contentView, i);
                                                                                    if (checkBox3 != null) {
                                                                                        i = R.id.quickOptionContainer;
                                                                                        CardView cardView4 = (CardView) ViewLookup.findChildViewById(contentView, i);
                                                                                        if (cardView4 != null) {
                                                                                            i = R.id.resolutionLabel;
                                                                                            TextView textView5 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                            if (textView5 != null) {
                                                                                                i = R.id.resolutionValue;
                                                                                                TextView textView6 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                                if (textView6 != null) {
                                                                                                    i = R.id.selectedVideoListContainer;
                                                                                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewLookup.findChildViewById(contentView, i);
                                                                                                    if (constraintLayout2 != null) {
                                                                                                        i = R.id.selectedVideoListView;
                                                                                                        RecyclerView recyclerView2 = (RecyclerView) ViewLookup.findChildViewById(contentView, i);
                                                                                                        if (recyclerView2 != null) {
                                                                                                            i = R.id.selectedVideoPlaceholder;
                                                                                                            View view6 = ViewLookup.findChildViewById(contentView, i);
                                                                                                            if (view6 != null) {
                                                                                                                NativeAdSlot bind4 = NativeAdSlot.bind(view6);
                                                                                                                i = R.id.selectedVideoView;
                                                                                                                TextView textView7 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                                                if (textView7 != null) {
                                                                                                                    i = R.id.startCompressionButton;
                                                                                                                    ExtendedFloatingActionButton extendedFloatingActionButton = (ExtendedFloatingActionButton) ViewLookup.findChildViewById(contentView, i);
                                                                                                                    if (extendedFloatingActionButton != null) {
                                                                                                                        i = R.id.trimVideoButton;
                                                                                                                        View view7 = ViewLookup.findChildViewById(contentView, i);
                                                                                                                        if (view7 != null) {
                                                                                                                            OptionRowBinding bind5 = OptionRowBinding.bindTrimVideo(view7);
                                                                                                                            i = R.id.videoResolutionLabel;
                                                                                                                            TextView textView8 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                                                            if (textView8 != null) {
                                                                                                                                i = R.id.videoResolutionPlaceholder;
                                                                                                                                View view8 = ViewLookup.findChildViewById(contentView, i);
                                                                                                                                if (view8 != null) {
                                                                                                                                    NativeAdSlot bind6 = NativeAdSlot.bind(view8);
                                                                                                                                    i = R.id.videoResolutionView;
                                                                                                                                    TextView textView9 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                                                                    if (textView9 != null) {
                                                                                                                                        i = R.id.videoSizeLabel;
                                                                                                                                        TextView textView10 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                                                                        if (textView10 != null) {
                                                                                                                                            i = R.id.videoSizePlaceholder;
                                                                                                                                            View view9 = ViewLookup.findChildViewById(contentView, i);
                                                                                                                                            if (view9 != null) {
                                                                                                                                                NativeAdSlot bind7 = NativeAdSlot.bind(view9);
                                                                                                                                                i = R.id.videoSizeView;
                                                                                                                                                TextView textView11 = (TextView) ViewLookup.findChildViewById(contentView, i);
                                                                                                                                                if (textView11 != null) {
                                                                                                                                                    // Views are passed by position, so this order must
                                                                                                                                                    // match EditorScreenBinding's constructor exactly.
                                                                                                                                                    // recyclerView2, found as selectedVideoListView,
                                                                                                                                                    // comes right after bind3, and recyclerView, found
                                                                                                                                                    // as quickCompressOptionList, comes after
                                                                                                                                                    // constraintLayout2.
                                                                                                                                                    EditorScreenBinding binding = new EditorScreenBinding((ConstraintLayout) contentView, bind, appBarLayout, materialToolbar, cardView, checkBox, textView, textView2, bind2, checkBox2, cardView2, constraintLayout, view3, textView3, textView4, guideline, shimmer, cardView3, bind3, recyclerView2, checkBox3, cardView4, textView5, textView6, constraintLayout2, recyclerView, bind4, textView7, extendedFloatingActionButton, bind5, textView8, bind6, textView9, textView10, bind7, textView11);
                                                                                                                                                    Intrinsics.checkNotNullParameter(binding, "<set-?>");
                                                                                                                                                    // The binding is stored before setContentView and
                                                                                                                                                    // before any getBinding call below; its root becomes
                                                                                                                                                    // the activity's content view.
                                                                                                                                                    viewBinding = binding;
                                                                                                                                                    setContentView(getBinding().rootView);
                                                                                                                                                    EditorScreenBinding headerBinding = getBinding();
                                                                                                                                                    headerBinding.toolbar.setTitle(getString(R.string.advance_compress));
                                                                                                                                                    MaterialToolbar it = headerBinding.toolbar;
                                                                                                                                                    // The back arrow is set on the toolbar, the toolbar
                                                                                                                                                    // is installed as the support action bar, and the
                                                                                                                                                    // navigation click handler with selector 0 is
                                                                                                                                                    // attached.
                                                                                                                                                    it.setNavigationIcon(ContextCompat.getDrawable(VelneRaActivity.this, R.drawable.ic_arrow_back_white_24));
                                                                                                                                                    setSupportActionBar(headerBinding.toolbar);
                                                                                                                                                    headerBinding.toolbar.setNavigationOnClickListener(new ViewClickListener(VelneRaActivity.this, 0));
                                                                                                                                                    EditorScreenBinding clickBinding = getBinding();
                                                                                                                                                    // Each click target gets a handler bound to this
                                                                                                                                                    // activity with its own integer selector from 1 to
                                                                                                                                                    // 11, and the trim row uses 2. The selector is the
                                                                                                                                                    // only thing that differs between these handlers.
                                                                                                                                                    clickBinding.removeAudioCheckBox.setOnClickListener(new ViewClickListener(VelneRaActivity.this, 1));
                                                                                                                                                    clickBinding.audioCheckBox.setOnClickListener(new ViewClickListener(VelneRaActivity.this, 3));
                                                                                                                                                    ViewClickBinder.bindActivityClick(VelneRaActivity.this, 4, clickBinding.audioLabel);
                                                                                                                                                    ViewClickBinder.bindActivityClick(VelneRaActivity.this, 5, clickBinding.qualityLabel);
                                                                                                                                                    ViewClickBinder.bindActivityClick(VelneRaActivity.this, 6, clickBinding.removeAudioLabel);
                                                                                                                                                    clickBinding.startFab.setOnClickListener(new ViewClickListener(VelneRaActivity.this, 7));
                                                                                                                                                    ViewClickBinder.bindActivityClick(VelneRaActivity.this, 8, clickBinding.codecInfo.codecLabel);
                                                                                                                                                    ViewClickBinder.bindActivityClick(VelneRaActivity.this, 9, clickBinding.codecInfo.formatLabel);
                                                                                                                                                    ViewClickBinder.bindActivityClick(VelneRaActivity.this, 10, clickBinding.codecInfo.speedLabel);
                                                                                                                                                    clickBinding.adjustVolumeRow.rootView.setOnClickListener(new ViewClickListener(VelneRaActivity.this, 11));
                                                                                                                                                    // qualityCheckBox reacts to checked-state changes
                                                                                                                                                    // through OptionCheckListener rather than to plain
                                                                                                                                                    // clicks.
                                                                                                                                                    clickBinding.qualityCheckBox.setOnCheckedChangeListener(new OptionCheckListener(VelneRaActivity.this));
                                                                                                                                                    clickBinding.trimRow.rootView.setOnClickListener(new ViewClickListener(VelneRaActivity.this, 2));
                                                                                                                                                    EditorScreenBinding videoListBinding = getBinding();
                                                                                                                                                    // presetList shows the selected videos in a
                                                                                                                                                    // horizontal row through the lazily built
                                                                                                                                                    // SelectedVideoAdapter.
                                                                                                                                                    videoListBinding.presetList.setLayoutManager(new LinearLayoutManager(VelneRaActivity.this, LinearLayoutManager.HORIZONTAL, false));
                                                                                                                                                    videoListBinding.presetList.setAdapter(getSelectedVideoAdapter());
                                                                                                                                                    EditorScreenBinding optionListBinding = getBinding();
                                                                                                                                                    optionListBinding.formatList.setLayoutManager(new LinearLayoutManager(VelneRaActivity.this, LinearLayoutManager.VERTICAL, false));
                                                                                                                                                    // Preset options are loaded into the quick option
                                                                                                                                                    // adapter before it is attached to formatList, which
                                                                                                                                                    // lays them out vertically.
                                                                                                                                                    getQuickOptionAdapter().loadOptions();
                                                                                                                                                    optionListBinding.formatList.setAdapter(getQuickOptionAdapter());
                                                                                                                                                    // Called last, once the binding, labels and both
                                                                                                                                                    // adapters are in place.
                                                                                                                                                    loadVideos();
                                                                                                                                                    return;
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message carries the resource name of the
        // id still held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(contentView.getResources().getResourceName(i)));
    }
    
    
    @Override
    public void onQuickCompressOptionSelected(QuickCompressOption option, int position) {
        // Highlights the tapped preset first. The stored values change only when the selected
        // video has both original and output info.
        getQuickOptionAdapter().selectPosition(position);
    
        VelneRaViewModel vm = getViewModel();
        VideoFile videoFile = vm.getSelectedVideo();
        if (videoFile != null) {
            VideoInfo originalInfo = videoFile.getOriginalVideoInfo();
            VideoInfo outputInfo = videoFile.getOutputVideoInfo();
            if (originalInfo != null && outputInfo != null) {
                // Both sides scale from the original size, not the current output, by the preset's
                // factor, and are truncated. For example, 0.5 on 1920x1080 gives 960x540; both are
                // even, so neither adjuster runs.
                double originalWidth = originalInfo.getWidth();
                outputInfo.setWidth((int) (option.getResolutionScaleFactor() * originalWidth));
                double originalHeight = originalInfo.getHeight();
                outputInfo.setHeight((int) (option.getResolutionScaleFactor() * originalHeight));
                if (outputInfo.getWidth() % 2 == 1) {
                    WidthAdjuster.increaseWidth(outputInfo, 1);
                }
                if (outputInfo.getHeight() % 2 == 1) {
                    HeightAdjuster.increaseHeight(outputInfo, 1);
                }
                // Math.min only ever lowers the rate. For example, 60 with threshold 30 gives 30,
                // while 24 stays 24. A stored -2 is replaced by the original video's value before
                // the comparison.
                outputInfo.setVideoFrameRate(Math.min(outputInfo.getVideoFrameRate() == -2.0 ? originalInfo.getVideoFrameRate() : outputInfo.getVideoFrameRate(), option.getFrameRateThreshold()));
                // Once a value is no longer -2, the cap starts from the current output value, so
                // presets build on each other. For example, a bit rate already capped at 1500
                // stays 1500 when a later preset allows 2500.
                outputInfo.setVideoBitRate(Math.min(outputInfo.getVideoBitRate() == -2 ? originalInfo.getVideoBitRate() : outputInfo.getVideoBitRate(), option.getBitRateThreshold()));
                // The preset id is stored so that refreshOptionsUi can highlight the preset again
                // through selectQuickType.
                outputInfo.setQuickCompressionType(option.getId());
            }
        }
    }
    
    /**
     * Throws UninitializedPropertyAccessException, naming dialogHelper, while the field is unset.
     */
    public final DialogHelper getDialogHelper() {
        DialogHelper helper = dialogHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
            throw null;
        }
        return helper;
    }
    
    /**
     * Both adapter getters create their adapter on the first call and return that same instance
     * afterwards.
     */
    public final OptionListAdapter getQuickOptionAdapter() {
        return (OptionListAdapter) quickOptionAdapter$delegate.getValue();
    }
    
    public final SelectedVideoAdapter getSelectedVideoAdapter() {
        return (SelectedVideoAdapter) selectedVideoAdapter$delegate.getValue();
    }
    
    /**
     * Throws while viewBinding is null, so a label update that runs before onCreate stores the
     * binding fails instead of being skipped.
     */
    public final EditorScreenBinding getBinding() {
        EditorScreenBinding binding = viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
            throw null;
        }
        return binding;
    }
    
    public final VelneRaViewModel getViewModel() {
        return (VelneRaViewModel) viewModel$delegate.getValue();
    }
    
    /**
     * Formats the bit rate with a kbps suffix, so 1200 shows as 1200 (kbps). A value of -2 is
     * replaced by the original string, and the text goes to qualityLabel.
     */
    public final void updateBitRateLabel() {
        String text = String.format("%d (kbps)", getViewModel().getBitRate());
        if (getViewModel().getBitRate() == -2) {
            text = getString(R.string.original);
        }
        getBinding().qualityLabel.setText(text);
    }
    
    @Override
    public void onItemClick(VideoFile videoFile, int index) {
        // The adapter marks the clicked file before the details are drawn; the index is passed on
        // for the n/total status text.
        getSelectedVideoAdapter().selectFile(videoFile);
        showSelectedVideo(videoFile, index);
    }
    
    public final void updateFrameRateLabel() {
        // Shows two decimals, so 29.97 stays 29.97 and 30 shows as 30.00. A value of -2.0 is
        // replaced by the original string, and the text goes to audioLabel.
        String text = String.format("%.2f", getViewModel().getFrameRate());
        if (getViewModel().getFrameRate() == -2.0) {
            text = getString(R.string.original);
        }
        getBinding().audioLabel.setText(text);
    }
    
    /**
     * Function0 behind selectedVideoAdapter$delegate. The lazy delegate invokes it once, on the
     * first getSelectedVideoAdapter call.
     */
    private final class SelectedVideoAdapterProvider extends Lambda implements Function0 {
    
        @Override
        public Object invoke() {
            return new SelectedVideoAdapter(VelneRaActivity.this, VelneRaActivity.this);
        }

        private SelectedVideoAdapterProvider() {
            super(0);
        }
    }
    
    /**
     * Function0 behind quickOptionAdapter$delegate. It runs once, on the first
     * getQuickOptionAdapter call, which in onCreate happens just before loadOptions.
     */
    private final class OptionListAdapterProvider extends Lambda implements Function0 {
    
        @Override
        public Object invoke() {
            return new OptionListAdapter(VelneRaActivity.this, VelneRaActivity.this);
        }

        private OptionListAdapterProvider() {
            super(0);
        }
    }
}
