/*
 * Drives a screen that converts selected videos to audio. It shows a horizontal list of the
 * selected videos, details of the chosen one, and output settings: the format, plus either a
 * bitrate or a quality value depending on the encoding mode. onCreate wires the views and
 * listeners, then starts a coroutine that loads the selected videos and delivers them to
 * videoListObserver. The picker listeners write each choice into the selected video's output
 * VideoInfo, or into the view model, and then call updateOutputSummary to redraw. The view model
 * comes from a ViewModelLazy built on three producers, and views are looked up through a cache.
 */
package com.tormero.videocompressor.ui.videoToAudio;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.AudioQualityOption;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;

import velnera.OptionCheckListener;

import app.audioquality.AudioQualityBottomSheet;

import ui.bitrate.BitRateOptionsSheet;

import app.common.DialogHelper;
import app.common.Navigator;

import compress.CoroutineHelpersKt;

import app.dialog.BitRateInputDialog;

import app.dialogs.RadioChangeListener;
import app.dialogs.UpgradeDialog;

import app.zalrarel.FormatOptionSheet;

import app.compress.ui.CoroutineUtilsKt;

import options.AudioQualityOptions;
import options.FormatOptions;

import app.selectedvideo.SelectedVideoAdapter;

import app.audio.selection.InjectableActivity;
import app.audio.selection.VideoFileLoadCoroutine;
import app.audio.selection.VideoToAudioClickListener;
import app.audio.selection.VideoToAudioFetchCoroutine;
import app.audio.selection.VideoToAudioObserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class VideoToAudioActivity extends InjectableActivity implements SelectedVideoAdapter.SelectedVideoListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned from outside after construction; getDialogHelper and onUpgrade throw if these are
     * still unset when used.
     */
    public DialogHelper dialogHelper;
    public Navigator activityNavigator;

    /**
     * Created on the first getViewModel call from the activity's store, default factory and
     * default extras, so it belongs to this activity's ViewModelStore.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(VideoToAudioViewModel.class), new ViewModelStoreProducer(this), new DefaultFactoryProducer(this), new CreationExtrasProducer(null, this));

    /**
     * Built on the first getVideoAdapter call; the activity serves as both the context and the
     * item listener.
     */
    public final Lazy selectedVideoAdapter = LazyKt.lazy(new AdapterProvider());

    /**
     * The three observers share one class and differ only by the int code: 0 for the video list, 1
     * for loading, 2 for conversion. videoListObserver is registered by observeSelectedVideos.
     */
    public final Observer<List<VideoFile>> videoListObserver = new VideoToAudioObserver(this, 0);

    public final Observer<Boolean> loadingObserver = new VideoToAudioObserver(this, 1);

    public final Observer<Boolean> conversionObserver = new VideoToAudioObserver(this, 2);

    /**
     * A premium format picked by a non-premium user opens the upgrade dialog and leaves the format
     * unchanged. Otherwise the extension is stored on the selected video's output info; if there
     * is no selection or no output info, nothing is stored, but the summary is still redrawn.
     */
    public final FormatOptionSheet.OnOptionPickedListener formatSelectionListener = new FormatOptionSheet.OnOptionPickedListener() {
        @Override
        public void onOptionPicked(FormatOption formatOption) {
            VideoToAudioActivity activity;
            if (formatOption.isPremium()) {
                activity = VideoToAudioActivity.this;
                if (!activity.getViewModel().isPremiumUser()) {
                    UpgradeDialog.newInstance(activity.premiumDialogListener, false, 2).show(activity.getSupportFragmentManager(), "upgrade_to_premium_dialog");
                    return;
                }
            }
            activity = VideoToAudioActivity.this;
            VideoToAudioViewModel viewModel = activity.getViewModel();
            String extension = formatOption.getExtension();
            VideoFile selectedVideo = viewModel.getSelectedVideo();
            if (selectedVideo != null) {
                VideoInfo outputVideoInfo = selectedVideo.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    outputVideoInfo.setOutputFormat(extension);
                }
            }
            activity.updateOutputSummary();
        }
    };

    /**
     * onUpgrade opens the premium app through the injected navigator and throws if that navigator
     * was never assigned.
     */
    public final UpgradeDialog.UpgradeListener premiumDialogListener = new UpgradeDialog.UpgradeListener() {
        @Override
        public void onUpgrade() {
            Navigator navigator = VideoToAudioActivity.this.activityNavigator;
            if (navigator != null) {
                navigator.openPremiumApp();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
        }

        @Override
        public void onNoThanks() {
        }
    };

    /**
     * Stores the chosen quality value directly on the selected video's output info; nothing is
     * stored when there is no selection or no output info.
     */
    public final AudioQualityBottomSheet.OnAudioQualitySelectedListener qualityListener = new AudioQualityBottomSheet.OnAudioQualitySelectedListener() {
        @Override
        public void onAudioQualitySelected(AudioQualityOption audioQualityOption) {
            VideoToAudioActivity activity = VideoToAudioActivity.this;
            VideoToAudioViewModel viewModel = activity.getViewModel();
            int value = audioQualityOption.getValue();
            VideoFile selectedVideo = viewModel.getSelectedVideo();
            if (selectedVideo != null) {
                VideoInfo outputVideoInfo = selectedVideo.getOutputVideoInfo();
                if (outputVideoInfo != null) {
                    outputVideoInfo.setAudioQuality(value);
                }
            }
            activity.updateOutputSummary();
        }
    };

    /**
     * Preset bitrates are stored through the view model rather than written onto VideoInfo here.
     */
    public final BitRateOptionsSheet.OnBitRateChosenListener bitRateListener = new BitRateOptionsSheet.OnBitRateChosenListener() {
        @Override
        public void onBitRateSelected(BitRateOption bitRateOption, int i) {
            VideoToAudioActivity activity = VideoToAudioActivity.this;
            // An option with id -1 opens the custom bitrate dialog instead of applying a value.
            // That dialog's result is applied through customBitRateListener.
            if (bitRateOption.getId() == -1) {
                BitRateInputDialog.newInstance(activity.customBitRateListener).show(activity.getSupportFragmentManager(), "custom_frame_rate");
            } else {
                activity.getViewModel().setAudioBitrate(bitRateOption.getValueInKBPS());
                activity.updateOutputSummary();
            }
        }
    };

    /**
     * A custom bitrate takes the same path as a preset: it is stored through the view model, then
     * the summary is redrawn.
     */
    public final BitRateInputDialog.OnBitRateSetListener customBitRateListener = new BitRateInputDialog.OnBitRateSetListener() {
        @Override
        public void onBitRateSet(BitRateOption bitRateOption) {
            VideoToAudioActivity activity = VideoToAudioActivity.this;
            activity.getViewModel().setAudioBitrate(bitRateOption.getValueInKBPS());
            activity.updateOutputSummary();
        }
    };

    /**
     * Caches found views by id so repeated lookups skip the view tree search.
     */
    public Map<Integer, View> viewIdCache = new LinkedHashMap<>();

    public final class AdapterProvider extends Lambda<SelectedVideoAdapter> implements Function0<SelectedVideoAdapter> {
        AdapterProvider() {
            super(0);
        }

        @Override
        public final SelectedVideoAdapter invoke() {
            return new SelectedVideoAdapter(VideoToAudioActivity.this, VideoToAudioActivity.this);
        }
    }

    /**
     * Checks the cache first, then asks the delegate. Only non-null results are cached, so a
     * missing id is searched again on every call and returns null, and callers that cast and
     * dereference it will throw.
     */
    public View findViewCached(int viewId) {
        Map<Integer, View> cache = this.viewIdCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = getDelegate().findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    /**
     * Bitrate and quality rows are mutually exclusive: each of these two methods hides the other
     * row and shows its own.
     */
    public final void showBitRateControls() {
        ((TextView) findViewCached(R.id.qualityValue)).setVisibility(View.GONE);
        ((TextView) findViewCached(R.id.qualityLabel)).setVisibility(View.GONE);
        ((TextView) findViewCached(R.id.bitRateValue)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.bitRateLabel)).setVisibility(View.VISIBLE);
    }

    public final void showQualityControls() {
        ((TextView) findViewCached(R.id.bitRateValue)).setVisibility(View.GONE);
        ((TextView) findViewCached(R.id.bitRateLabel)).setVisibility(View.GONE);
        ((TextView) findViewCached(R.id.qualityValue)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.qualityLabel)).setVisibility(View.VISIBLE);
    }

    /**
     * Each call launches a new fetch on the view model's scope and observes a new LiveData tied to
     * this activity's lifecycle, so calling it twice gives two fetches and two observations.
     */
    public final void observeSelectedVideos() {
        VideoToAudioViewModel viewModel = getViewModel();
        MutableLiveData<List<VideoFile>> selectedVideosInfoResult = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new VideoToAudioFetchCoroutine(viewModel, selectedVideosInfoResult, null), 3, null);
        selectedVideosInfoResult.observe(this, videoListObserver);
    }

    /**
     * Redraws the output settings. The format title comes from the selected video's output
     * extension, which is null when nothing is selected. Encoding 1 shows the CBR bitrate row and
     * encoding 2 shows the VBR quality row; any other value leaves both rows as they were.
     */
    public final void updateOutputSummary() {
        TextView textView = (TextView) findViewCached(R.id.formatValue);
        VideoFile selectedVideo = getViewModel().getSelectedVideo();

        String outputExtension = null;
        VideoInfo outputVideoInfo = selectedVideo != null ? selectedVideo.getOutputVideoInfo() : null;

        if (outputVideoInfo != null) {
            outputExtension = outputVideoInfo.getOutputFormat();
        }

        textView.setText(FormatOptions.findFormatByExtension(outputExtension).getTitle());
        int audioEncoding = getViewModel().getAudioEncoding();

        if (audioEncoding == 1) {
            showBitRateControls();
            ((RadioButton) findViewCached(R.id.cbrRadioButton)).setChecked(true);

            int audioBitrate = 0;
            TextView textView2 = (TextView) findViewCached(R.id.bitRateValue);
            VideoToAudioViewModel viewModel = getViewModel();

            VideoFile selectedVideo2 = viewModel.getSelectedVideo();

            // Stays -2 when there is no selected video or output info, and that is the value then
            // looked up in the option repo.
            int kbps = -2;
            if (selectedVideo2 != null) {
                VideoInfo outputVideoInfo2 = selectedVideo2.getOutputVideoInfo();

                if (outputVideoInfo2 != null) {
                    kbps = outputVideoInfo2.getAudioBitrate();
                }
            }

            // Flags when the output bitrate equals the original's. For example, 128 and 128 give
            // the title "Original - 128kbps" on an option built with id -1 instead of one from the
            // repo.
            if (selectedVideo2 != null) {
                VideoInfo originalVideoInfo = selectedVideo2.getOriginalVideoInfo();

                if (originalVideoInfo != null && kbps == originalVideoInfo.getAudioBitrate()) {
                    audioBitrate = 1;
                }
            }
            // An unchanged bitrate is shown as the original one
            BitRateOption option;
            if (audioBitrate != 0) {
                viewModel.getAudioBitRateOptionRepo();
                option = new BitRateOption(-1, "Original - " + kbps + "kbps", "", kbps, false);
            } else {
                option = viewModel.getAudioBitRateOptionRepo().getBitRateOption(kbps);
            }
            textView2.setText(option.getTitle());
        } else if (getViewModel().getAudioEncoding() == 2) {
            showQualityControls();
            ((RadioButton) findViewCached(R.id.vbrRadioButton)).setChecked(true);

            TextView textView3 = (TextView) findViewCached(R.id.qualityValue);
            AudioQualityOptions audioQualityOptions = AudioQualityOptions.INSTANCE;
            VideoFile selectedVideo3 = getViewModel().getSelectedVideo();
            Integer audioQuality = null;
            if (selectedVideo3 != null) {
                VideoInfo outputVideoInfo3 = selectedVideo3.getOutputVideoInfo();
                if (outputVideoInfo3 != null) {
                    audioQuality = outputVideoInfo3.getAudioQuality();
                }
            }
            // audioQuality stays null when there is no selected video or output info, and it is
            // passed to findByValue as null.
            textView3.setText(audioQualityOptions.findByValue(audioQuality).getTitle());
        }
    }

    /**
     * Swaps the placeholders for the detail views, then fills them in. Position is 0-based but
     * shown 1-based, so position 2 of 5 items shows "3/5". A negative position leaves the previous
     * selected-video text in place. Resolution reads as width x height, e.g. "1920x1080".
     */
    public final void showVideoInfo(VideoFile selectedVideo, int position) {
        int i = R.id.selectedVideoPlaceholder;
        View vp = findViewCached(i);
        vp.setVisibility(View.GONE);
        View vp2 = findViewCached(R.id.videoSizePlaceholder);
        vp2.setVisibility(View.GONE);
        View vp3 = findViewCached(R.id.videoResolutionPlaceholder);
        vp3.setVisibility(View.GONE);
        ((TextView) findViewCached(R.id.selectedVideoView)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.videoSizeLabel)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.videoSizeView)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.videoResolutionLabel)).setVisibility(View.VISIBLE);
        ((TextView) findViewCached(R.id.videoResolutionView)).setVisibility(View.VISIBLE);
        int count = getVideoAdapter().getItemCount();
        String resolution = selectedVideo.getWidth() + "x" + selectedVideo.getHeight();
        if (position >= 0) {
            ((TextView) findViewCached(R.id.selectedVideoView)).setText(getString(R.string.selected_video, (position + 1) + "/" + count));
        }
        ((TextView) findViewCached(R.id.videoSizeView)).setText(getString(R.string.size_value, CoroutineHelpersKt.formatFileSize(selectedVideo.getSizeInBytes())));
        ((TextView) findViewCached(R.id.videoResolutionView)).setText(getString(R.string.resolution_value, resolution));
        // Redrawn last so the settings rows follow the detail update.
        updateOutputSummary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewCached call, since lookups before the layout is set return
        // null and the casts below would fail.
        setContentView(R.layout.activity_video_to_audio);

        View root = findViewCached(R.id.videoToAudioToolbar);
        MaterialToolbar materialToolbar = (MaterialToolbar) root;
        materialToolbar.setTitle(getString(R.string.video_to_audio));

        MaterialToolbar materialToolbar2 = (MaterialToolbar) findViewCached(R.id.videoToAudioToolbar);
        materialToolbar2.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        // The toolbar becomes the action bar; its back arrow uses listener code 4.
        setSupportActionBar((MaterialToolbar) findViewCached(R.id.videoToAudioToolbar));
        ((MaterialToolbar) findViewCached(R.id.videoToAudioToolbar)).setNavigationOnClickListener(new VideoToAudioClickListener(this, 4));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) findViewCached(R.id.selectedVideoListView)).setLayoutManager(layoutManager);
        ((RecyclerView) findViewCached(R.id.selectedVideoListView)).setAdapter(getVideoAdapter());
        ((ExtendedFloatingActionButton) findViewCached(R.id.startConversionButton)).setOnClickListener(new VideoToAudioClickListener(this, 0));
        ((TextView) findViewCached(R.id.formatValue)).setOnClickListener(new VideoToAudioClickListener(this, 1));
        ((TextView) findViewCached(R.id.qualityValue)).setOnClickListener(new VideoToAudioClickListener(this, 2));
        ((TextView) findViewCached(R.id.bitRateValue)).setOnClickListener(new VideoToAudioClickListener(this, 3));
        ((CheckBox) findViewCached(R.id.applyForAllCheckBox)).setOnCheckedChangeListener(new OptionCheckListener(this));
        ((RadioGroup) findViewCached(R.id.encodingRadioGroup)).setOnCheckedChangeListener(new RadioChangeListener(this));
        // Runs last so that the views and listeners the video-list observer touches are already in
        // place.
        observeSelectedVideos();
    }

    public final DialogHelper getDialogHelper() {
        DialogHelper helper = this.dialogHelper;
        if (helper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dialogHelper");
            throw null;
        }
        return helper;
    }

    public final SelectedVideoAdapter getVideoAdapter() {
        return (SelectedVideoAdapter) selectedVideoAdapter.getValue();
    }

    public final VideoToAudioViewModel getViewModel() {
        return (VideoToAudioViewModel) viewModel.getValue();
    }

    @Override
    public void onItemClick(VideoFile videoFile, int i) {
        getVideoAdapter().selectFile(videoFile);
        showVideoInfo(videoFile, i);
    }

    @Override
    public void onRemoveClick(VideoFile videoFile, int i) {
        if (getViewModel().videoFiles.size() > 1) {
            getDialogHelper().showConfirmDialog("Are you sure to remove this video?", new VideoFileLoadCoroutine(this, videoFile));
        } else {
            String string = getString(R.string.minimum_video_file_require_warning);
            CoroutineUtilsKt.showToast(this, string);
        }
    }
}
