/*
 * Screen that trims one of several chosen videos without compressing them. A lazily resolved view
 * model supplies the chosen list and holds the selected video and its trim bounds. onCreate wires
 * the toolbar, time labels, preview, checkbox and done button to click listeners, then observes
 * the list. Picking a video runs updateVideoProcessingInfo, which creates or reuses one ExoPlayer,
 * loads the video into it, fills an eight-image thumbnail strip and syncs the range seek bar.
 * Time-picker callbacks store new bounds in the view model and then refresh the labels and the
 * seek bar, both of which read their values back from the view model.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;

import com.bumptech.glide.request.RequestOptions;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;

import app.common.DialogHelper;
import app.common.Navigator;

import app.trim.selection.TrimmerNoCompressionCallback;
import app.trim.selection.TrimmerNoCompressionClickListener;
import app.trim.selection.TrimmerVisibilityListener;
import app.trim.selection.VideoTrimmerWithoutCompressionInjector;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;

import com.google.android.exoplayer2.drm.DrmSessionManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BundledExtractorsAdapter;

import com.google.android.exoplayer2.source.ProgressiveMediaExtractor;

import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import app.dialogs.UpgradeDialog;

import compress.CoroutineHelpersKt;

import app.selectedvideo.SelectedVideoAdapter;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.upstream.DefaultDataSource;

import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import app.timepicker.TimeDurationPickerDialog;
import kotlin.Lazy;

import kotlin.LazyKt;

public final class VideoTrimmerWithoutCompression
        extends VideoTrimmerWithoutCompressionInjector
        implements SelectedVideoAdapter.SelectedVideoListener {
    public static final int DEFAULT_POSITION;
    public Navigator activityNavigator;
    public final StyledPlayerControlView.VisibilityListener controllerVisibilityListener;
    public final Observer<Boolean> durationObserver;
    public Navigator navigator;
    public DialogHelper dialogHelper;
    public Map<Integer, View> viewCache;
    public final Lazy trimmerAdapterProvider;
    public final Lazy trimViewModelProvider;
    public final Observer<List<VideoFile>> selectedVideosObserver;
    public final TimeDurationPickerDialog.TimeSelectionListener trimStartListener;
    public final TimeDurationPickerDialog.TimeSelectionListener trimEndListener;
    /**
     * Created once, lazily, by updateVideoProcessingInfo on the first selection; stopped in onStop
     * and released in onDestroy.
     */
    public ExoPlayer player;
    /**
     * Callback for an upgrade prompt: accepting opens the premium app through activityNavigator,
     * and declining does nothing.
     */
    public final UpgradeDialog.UpgradeListener playerCallback;

    public VideoTrimmerWithoutCompression() {
        this.viewCache = new LinkedHashMap();
        // Resolved on the first getTrimViewModel call using the activity's ViewModelStore, default
        // factory and default creation extras, so later calls get the instance held in that store.
        this.trimViewModelProvider =
                new ViewModelLazy<>(
                        Reflection.getOrCreateKotlinClass(VideoTrimViewModel.class),
                        new ViewModelStoreProvider(this),
                        new DefaultViewModelFactoryProvider(this),
                        new SavedStateRegistryProvider(null, this));
        // The adapter is created on first use by AdapterProvider, with this activity serving as
        // both its context and its item listener.
        this.trimmerAdapterProvider =
                LazyKt.lazy(
                        new AdapterProvider());
        // One callback class serves several roles, told apart by the integer passed along with
        // this activity. Index 0 is the observer for the chosen-video list registered in onCreate.
        this.selectedVideosObserver =
                new TrimmerNoCompressionCallback(
                        this, 0);
        this.controllerVisibilityListener =
                new TrimmerVisibilityListener(this);
        // Each picker callback stores the new bound in the view model first and only then redraws
        // the labels and seek bar, which read that bound back; in the reverse order they would
        // show the previous value.
        this.trimStartListener =
                new TimeDurationPickerDialog.TimeSelectionListener() {
                    @Override
                    public void onTimeSelected(Time time) {
                        VideoTrimViewModel trimViewModel = VideoTrimmerWithoutCompression.this.getTrimViewModel();
                        trimViewModel.updateCurrentVideoTrimStartTime(time);
                        VideoTrimmerWithoutCompression.this.updateTimeViews();
                        VideoTrimmerWithoutCompression.this.updateSeekBar();
                    }
                };
        this.trimEndListener =
                new TimeDurationPickerDialog.TimeSelectionListener() {
                    @Override
                    public void onTimeSelected(Time time) {
                        VideoTrimViewModel trimViewModel = VideoTrimmerWithoutCompression.this.getTrimViewModel();
                        trimViewModel.updateCurrentVideoTrimEndTime(time);
                        VideoTrimmerWithoutCompression.this.updateTimeViews();
                        VideoTrimmerWithoutCompression.this.updateSeekBar();
                    }
                };
        this.durationObserver =
                new TrimmerNoCompressionCallback(
                        this, 1);
        this.playerCallback =
                new UpgradeDialog.UpgradeListener() {
                    @Override
                    public void onUpgrade() {
                        // activityNavigator must be set before the user accepts; otherwise an
                        // UninitializedPropertyAccessException is thrown.
                        Navigator nav = VideoTrimmerWithoutCompression.this.activityNavigator;
                        if (nav == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                            throw null;
                        }
                        nav.openPremiumApp();
                    }

                    @Override
                    public void onNoThanks() {}
                };
    }

    public final SelectedVideoAdapter getTrimmerAdapter() {
        return (SelectedVideoAdapter) this.trimmerAdapterProvider.getValue();
    }

    public final VideoTrimViewModel getTrimViewModel() {
        return (VideoTrimViewModel) this.trimViewModelProvider.getValue();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The content view must be set before any getViewById call, since lookups go through the
        // delegate's findViewById.
        setContentView(R.layout.activity_video_trimmer_without_compression);
        ((MaterialToolbar) this.getViewById(R.id.videoTrimToolbar)).setTitle((CharSequence) this.getString(R.string.trim_video));
        MaterialToolbar materialToolbar = (MaterialToolbar) this.getViewById(R.id.videoTrimToolbar);
        materialToolbar.setNavigationIcon(
                ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        // The toolbar becomes the action bar. Each control below gets the shared click listener
        // class with its own index, from 0 for navigation to 5 for the done button.
        this.setSupportActionBar((MaterialToolbar) this.getViewById(R.id.videoTrimToolbar));
        ((MaterialToolbar) this.getViewById(R.id.videoTrimToolbar))
                .setNavigationOnClickListener(
                        new TrimmerNoCompressionClickListener(this, 0));
        ((TextView) this.getViewById(R.id.trimStartTimeView))
                .setOnClickListener(
                        new TrimmerNoCompressionClickListener(this, 1));
        ((TextView) this.getViewById(R.id.trimEndTimeView))
                .setOnClickListener(
                        new TrimmerNoCompressionClickListener(this, 2));
        ((TextView) this.getViewById(R.id.trimPreviewButton))
                .setOnClickListener(
                        new TrimmerNoCompressionClickListener(this, 3));
        ((AppCompatCheckBox) this.getViewById(R.id.removeSelectedPartCheckBox))
                .setOnClickListener(
                        new TrimmerNoCompressionClickListener(this, 4));
        ((ExtendedFloatingActionButton) this.getViewById(R.id.doneTrimButton))
                .setOnClickListener(
                        new TrimmerNoCompressionClickListener(this, 5));
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        ((RecyclerView) this.getViewById(R.id.selectedVideoListView)).setLayoutManager(layoutManager);
        // The flag is set before the adapter is attached to the list view.
        this.getTrimmerAdapter().isReadOnly = true;
        ((RecyclerView) this.getViewById(R.id.selectedVideoListView))
                .setAdapter(this.getTrimmerAdapter());
        // Observation is tied to this activity's lifecycle, and each delivered list goes to
        // selectedVideosObserver.
        this.getTrimViewModel().fetchChosenVideosToTrim()
                .observe(this, selectedVideosObserver);
    }

    @Override
    public void onRemoveClick(VideoFile videoFile, int i2) {}

    @Override
    public void onItemClick(VideoFile videoFile, int i2) {
        // The adapter highlight and the view-model selection are updated together before the
        // reload, because updateVideoProcessingInfo reads the selection from the view model.
        this.getTrimmerAdapter().selectFile(videoFile);
        this.getTrimViewModel().selectVideo(videoFile);
        this.updateVideoProcessingInfo();
    }

    /**
     * Returns the cached view when there is one; otherwise it looks the id up through the
     * AppCompat delegate and caches only a non-null result. An id with no view is therefore looked
     * up again on every call, and callers receive null.
     */
    public View getViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View item = (android.view.View) map.get(i);
        if (item == null) {
            item = (android.view.View) this.getDelegate().findViewById(i);
            if (item != null) {
                map.put(i, item);
            } else {
                item = null;
            }
        }
        return item;
    }

    /**
     * Builds a progressive media source for the video's URI and hands it to the player. If the
     * player does not exist yet, the source is dropped, which is why updateVideoProcessingInfo
     * creates the player before calling this.
     */
    public final void playVideo(VideoFile videoFile) {
        Uri parse = Uri.parse(videoFile.getUriString());
        Intrinsics.checkNotNullExpressionValue(parse, "videoUri");
        DefaultDataSource.Factory mediaSourceFactory =
                new DefaultDataSource.Factory(this);
        DefaultExtractorsFactory extractorsFactory =
                new DefaultExtractorsFactory();
        // Each call of this extractor factory wraps the same DefaultExtractorsFactory in a new
        // BundledExtractorsAdapter.
        ProgressiveMediaExtractor.Factory mediaExtractorFactory =
                playerId -> new BundledExtractorsAdapter(extractorsFactory);
        DefaultDrmSessionManagerProvider drmSessionManagerProvider =
                new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy loadErrorHandlingPolicy =
                new DefaultLoadErrorHandlingPolicy();
        MediaItem mediaItem = MediaItem.fromUri(parse);
        // MediaItem.fromUri sets localConfiguration, so these checks only guard the field reads
        // that follow.
        Objects.requireNonNull(mediaItem.localConfiguration);
        MediaItem.LocalConfiguration localConfiguration = mediaItem.localConfiguration;
        Object tag = localConfiguration.tag;
        Objects.requireNonNull(localConfiguration);
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        DrmSessionManager drmSessionManager;

        if (drmConfiguration != null && Util.SDK_INT >= 18) {
            drmSessionManager = drmSessionManagerProvider.get(mediaItem);
            Objects.requireNonNull(drmSessionManager);
        } else {
            // Used when the item has no DRM configuration or the SDK is older than 18.
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // Copied into a local that is never reassigned so that the lambda below can capture it.
        DrmSessionManager sessionManager = drmSessionManager;
        // The DRM provider lambda returns the manager chosen above for whatever item it is given.
        ProgressiveMediaSource videoSource =
                new ProgressiveMediaSource.Factory(
                        mediaSourceFactory,
                        mediaExtractorFactory,
                        item -> sessionManager,
                        loadErrorHandlingPolicy,
                        1048576).createMediaSource(
                        mediaItem);
        // setMediaSource replaces anything loaded before, and prepare starts loading the new
        // source.
        ExoPlayer player = this.player;
        if (player != null) {
            ExoPlayer player2 = player;
            player2.setMediaSource(videoSource);
            player2.prepare();
        }
    }

    /**
     * With no selected video, no player or thumbnail work happens, but the labels and seek bar are
     * still refreshed from the view model.
     */
    public final void updateVideoProcessingInfo() {
        VideoFile videoFile = this.getTrimViewModel().getSelectedVideo();
        if (videoFile != null) {
            ExoPlayer player = this.player;
            // The first call builds the player, attaches the visibility listener, loads the video
            // and binds the player to the view with the next and previous buttons hidden. Later
            // calls only swap the media.
            if (player == null) {
                this.player = new ExoPlayer.Builder(this).build();
                ((StyledPlayerView) this.getViewById(R.id.videoView))
                        .setControllerVisibilityListener(this.controllerVisibilityListener);
                this.playVideo(videoFile);
                ((StyledPlayerView) this.getViewById(R.id.videoView)).setPlayer(this.player);
                ((StyledPlayerView) this.getViewById(R.id.videoView)).setShowNextButton(false);
                ((StyledPlayerView) this.getViewById(R.id.videoView)).setShowPreviousButton(false);
            } else {
                this.playVideo(videoFile);
            }

            // The duration from VideoFile is scaled by 1000, and this scaled value is both the
            // time base for the thumbnails and the bound on advancing frames.
            long durationMs = videoFile.getDuration() * 1_000L;

            ImageView[] imageViews = new ImageView[]{(ImageView) this.getViewById(R.id.imageOne), (ImageView) this.getViewById(R.id.imageTwo), (ImageView) this.getViewById(R.id.imageThree), (ImageView) this.getViewById(R.id.imageFour), (ImageView) this.getViewById(R.id.imageFive), (ImageView) this.getViewById(R.id.imageSix), (ImageView) this.getViewById(R.id.imageSeven), (ImageView) this.getViewById(R.id.imageEight)};
            int numImages = 8;
            Uri uri = Uri.parse(videoFile.getUriString());
            // The interval is a tenth of the scaled duration, yet only eight thumbnails are drawn,
            // so the frames cover the first 80 percent. E.g. a scaled duration of 30000 gives an
            // interval of 3000 and target times 3000, 6000, up to 24000.
            long frameInterval = durationMs / 10;
            // Fill the thumbnail strip with frames taken at multiples of the interval
            int frameNumber = 1;
            for (int i = 0; i < numImages; i++) {
                ImageView imageView = imageViews[i];
                long frame = frameNumber;
                // VideoDecoder.TARGET_FRAME tells Glide which point in the video to decode for
                // this image.
                RequestOptions requestOptions = (RequestOptions) new RequestOptions().set(VideoDecoder.TARGET_FRAME, frameInterval * frame);
                Intrinsics.checkNotNullExpressionValue(requestOptions, "RequestOptions().frame(interval)");
                Glide.get((android.content.Context) this)
                        .getRequestManagerRetriever()
                        .get((android.content.Context) this)
                        .load(uri)
                        .apply(requestOptions).into((ImageView) imageView);
                // The multiplier advances only while it is below the scaled duration. For a scaled
                // duration of 0 the interval is 0, so every image requests time 0.
                if (frame < durationMs) {
                    frameNumber++;
                }
            }

            // The seek bar is set to the new video's bounds before its change listener, index 2 of
            // the callback class, is attached.
            this.updateSeekBar();
            ((CrystalRangeSeekbar) this.getViewById(R.id.videoRangeSeekBar))
                    .setOnRangeSeekbarChangeListener(
                            new TrimmerNoCompressionCallback(
                                    this, 2));
        }

        // Runs in both branches, so the labels and seek bar reflect the view model even when no
        // video is selected.
        this.updateTimeViews();
        this.updateSeekBar();
    }

    public final void updateSeekBar() {
        // The trim bounds and the duration are all multiplied by 1000 before reaching the seek
        // bar, which keeps them on one scale. Without a selected video, the maximum is 0.
        long start = this.getTrimViewModel().getCurrentVideoTrimStartTimeInMillis() * 1_000L;
        long end = this.getTrimViewModel().getCurrentVideoTrimEndTimeInMillis() * 1_000L;
        VideoFile video = this.getTrimViewModel().getSelectedVideo();
        long duration = (video != null ? video.getDuration() : 0L) * 1_000L;
        CrystalRangeSeekbar seekbar = (CrystalRangeSeekbar) this.getViewById(R.id.videoRangeSeekBar);
        // The maximum, minimum start and maximum start values are only staged here and take effect
        // when apply() runs.
        seekbar.setMaxValue(duration);
        seekbar.setMinStartValue(start);
        seekbar.setMaxStartValue(end);
        seekbar.apply();
    }

    public final void updateTimeViews() {
        Time start = this.getTrimViewModel().getCurrentVideoTrimStartTime();
        Time end = this.getTrimViewModel().getCurrentVideoTrimEndTime();
        VideoTrimViewModel trimViewModel = this.getTrimViewModel();
        long startMillis = trimViewModel.getCurrentVideoTrimStartTimeInMillis();
        // The shown duration is the end minus the start in milliseconds; e.g. a start of 2000 and
        // an end of 7500 give 5500, which formatClock then formats.
        long val = trimViewModel.getCurrentVideoTrimEndTimeInMillis() - startMillis;
        ((TextView) this.getViewById(R.id.trimStartTimeView)).setText(CoroutineHelpersKt.formatTime(start));
        ((TextView) this.getViewById(R.id.trimEndTimeView)).setText(CoroutineHelpersKt.formatTime(end));
        ((TextView) this.getViewById(R.id.trimDurationTimeView)).setText(CoroutineHelpersKt.formatClock(val));
    }

    @Override
    public void onStop() {
        // The player instance is kept rather than released, so updateVideoProcessingInfo can reuse
        // it instead of building a new one.
        super.onStop();
        ExoPlayer player;

        if ((player = this.player) != null) {
            ExoPlayer player2 = player;
            player2.stop();
        }
    }

    @Override
    public void onDestroy() {
        // Released only here: coming back from the preview finds the stopped player ready to play.
        super.onDestroy();
        if (this.player != null) {
            this.player.release();
        }
    }

    /**
     * Passed to LazyKt.lazy, so it runs once, on the first getTrimmerAdapter call.
     */
    public final class AdapterProvider extends Lambda implements Function0 {

        public AdapterProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            VideoTrimmerWithoutCompression activity = VideoTrimmerWithoutCompression.this;
            return new SelectedVideoAdapter(activity, activity);
        }
    }

    static {
        DEFAULT_POSITION = 0;
    }
}
