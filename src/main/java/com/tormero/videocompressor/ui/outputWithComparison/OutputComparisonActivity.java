/*
 * Builds a screen that compares two videos: onCreate sets up the toolbar, reads the original and
 * output URI strings and a process purpose from the intent, and launches a LoadVideoFilesBlock
 * coroutine that works with a LiveData list of VideoFile, which videoFilesObserver watches. The
 * view model is created lazily through the three provider lambdas and is shared by every method
 * that calls getViewModel. The two ExoPlayer fields start null, and createMediaSource builds a
 * progressive source from a single URI. A back press may first show a remove-watermark dialog, and
 * both of its buttons end the activity.
 */
package com.tormero.videocompressor.ui.outputWithComparison;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelLazy;

import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;

import app.billing.EventLogger;

import callbacks.ObserverAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;

import app.common.Navigator;

import app.base.BaseActivity;
import comparison.LoadVideoFilesBlock;

import app.dialogs.RemoveWatermarkDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listeners.DialogDismissListener;

import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;

import com.google.android.exoplayer2.util.Util;

import compress.CoroutineHelpersKt;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ExoPlayer;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

/**
 * Plays the original and the processed video for comparison; onStop pauses both players and
 * onDestroy releases them.
 */
public final class OutputComparisonActivity extends BaseActivity {
    public ExoPlayer originalPlayer;
    public ExoPlayer outputPlayer;
    public Navigator activityNavigator;
    /**
     * Maps view ids to views already found. Only non-null lookups are stored, so an id with no
     * matching view is searched again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Looks up a view by id and caches it for later lookups.
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View found = getDelegate().findViewById(i);
            // When no view is found, nothing is cached and null is returned to the caller.
            if (found != null) {
                map.put(Integer.valueOf(i), found);
                view = found;
            } else {
                view = null;
            }
        }
        return view;
    }

    public static final int DEFAULT_INT = 0;
    /**
     * Resolved on the first getValue. The store provider scopes the view model to this activity's
     * ViewModelStore, so the same instance survives configuration changes. The factory and the
     * extras both come from the activity's defaults.
     */
    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OutputComparisonViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new DefaultExtrasProvider(null, this));

    public final Observer<List<VideoFile>> videoFilesObserver = new ObserverAdapter(this);

    /**
     * Both buttons end the activity. The back press that shows this dialog does not finish on its
     * own.
     */
    public final RemoveWatermarkDialog.RemoveWatermarkListener watermarkDialogListener = new RemoveWatermarkDialog.RemoveWatermarkListener() {
        @Override
        public void onNoThanks() {
            OutputComparisonActivity.this.finish();
        }

        @Override
        public void onUpgrade() {
            // activityNavigator is filled by inject(). If it is still null, a Kotlin
            // UninitializedPropertyAccessException is thrown, the premium screen is not opened and
            // finish is not reached.
            Navigator navigator = OutputComparisonActivity.this.activityNavigator;
            if (navigator != null) {
                navigator.openPremiumApp();
                OutputComparisonActivity.this.finish();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
        }
    };

    /**
     * Each call creates fresh data source, extractor, DRM and error-policy objects, so two calls
     * share none of them.
     */
    public final MediaSource createMediaSource(Uri uri) {
        DefaultDataSource.Factory dataSourceFactory = new DefaultDataSource.Factory(this);
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ObserverAdapter extractorFactory = new ObserverAdapter(extractorsFactory);
        DefaultDrmSessionManagerProvider drmProvider = new DefaultDrmSessionManagerProvider();
        DefaultLoadErrorHandlingPolicy loadErrorPolicy = new DefaultLoadErrorHandlingPolicy();
        MediaItem mediaItem = MediaItem.fromUri(uri);
        Object tag = mediaItem.localConfiguration.tag;
        MediaItem.DrmConfiguration drmConfiguration = mediaItem.localConfiguration.drmConfiguration;
        DrmSessionManager drmSessionManager;
        // Reuses the cached DRM session manager unless the DRM configuration changed.
        if (drmConfiguration != null && Util.SDK_INT >= 18) {
            synchronized (drmProvider) {
                drmSessionManager = drmProvider.get(mediaItem);
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            // With no DRM configuration, or below API 18, the source is built with
            // DRM_UNSUPPORTED.
            drmSessionManager = DrmSessionManager.DRM_UNSUPPORTED;
        }
        // The final argument is the continue-loading check interval in bytes: 1048576 = 1024 ×
        // 1024, which is 1 MiB. The lambda returns the same DrmSessionManager for any item.
        return new ProgressiveMediaSource.Factory(dataSourceFactory, extractorFactory, item -> drmSessionManager, loadErrorPolicy, 1048576).createMediaSource(mediaItem);
    }

    @Override
    public void onBackPressed() {
        // When the dialog is shown, the method returns without finishing, and the dialog's
        // listener decides when the activity closes.
        if (getViewModel().shouldShowRemoveWatermarkDialog()) {
            RemoveWatermarkDialog.newInstance(this.watermarkDialogListener, false).show(getSupportFragmentManager(), "remove_watermark_dialog");
            // The event is logged only after the dialog is shown. A missing logger throws while
            // the dialog is already on screen.
            EventLogger eventLogger = getViewModel().firebaseEventHelper;
            if (eventLogger != null) {
                eventLogger.logWatermarkRemovePopup();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
                throw null;
            }
        }
        // Without the dialog, a back press closes the screen directly.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This must run before the toolbar lookups. Otherwise findViewCached returns null and the
        // first setTitle call throws a NullPointerException.
        setContentView(R.layout.activity_output_comparision);
        ((MaterialToolbar) findViewCached(R.id.outputComparisonToolbar)).setTitle(getString(R.string.compare_output));
        MaterialToolbar toolbar = (MaterialToolbar) findViewCached(R.id.outputComparisonToolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
        setSupportActionBar((MaterialToolbar) findViewCached(R.id.outputComparisonToolbar));
        ((MaterialToolbar) findViewCached(R.id.outputComparisonToolbar)).setNavigationOnClickListener(new DialogDismissListener(this));
        // Both URIs default to the empty string. They are read only when both extras are present,
        // and a null extra also falls back to empty. Example: if only original_video_uri_string is
        // present, both strings stay empty.
        String outputUri = "";
        String originalUri = outputUri;
        if (getIntent().hasExtra("original_video_uri_string") && getIntent().hasExtra("output_video_uri_string")) {
            originalUri = getIntent().getStringExtra("original_video_uri_string");
            if (originalUri == null) {
                originalUri = "";
            }
            String stringExtra = getIntent().getStringExtra("output_video_uri_string");
            if (stringExtra != null) {
                outputUri = stringExtra;
            }
        } else {
            outputUri = "";
        }
        // The view model keeps its default purpose when the extra is absent. It is set before loading
        // starts, since the load reads it to pick the output's collection.
        if (getIntent().hasExtra("video_process_purpose")) {
            // -1 is returned if the key exists but holds no int value.
            int intExtra = getIntent().getIntExtra("video_process_purpose", -1);
            getViewModel().videoProcessPurpose = intExtra;
        }
        OutputComparisonViewModel viewModel = getViewModel();
        // A new LiveData is created on each onCreate and passed to LoadVideoFilesBlock along with
        // an empty ArrayList. Observing it after the launch still delivers its latest value, since
        // LiveData hands the current value to an observer once the activity is started.
        MutableLiveData<List<VideoFile>> videoFilesLiveData = new MutableLiveData<>();
        // The block runs in viewModel.coroutineScope rather than in a scope owned by this activity
        // instance.
        CoroutineHelpersKt.launchCoroutine(viewModel.coroutineScope, null, 0, new LoadVideoFilesBlock(viewModel, originalUri, outputUri, new ArrayList<VideoFile>(), videoFilesLiveData, null), 3, null);
        videoFilesLiveData.observe(this, this.videoFilesObserver);
    }

    public OutputComparisonActivity() {
        super();
        // The navigator is injected as soon as the activity has a context.
        addOnContextAvailableListener(context -> inject());
    }

    @Override
    public void inject() {
        ((OutputComparisonInjector) generatedComponent()).inject(this);
    }

    @Override
    public void onStop() {
        // Each player is paused here and released in onDestroy; players that were never set stay null
        // and are skipped.
        super.onStop();
        ExoPlayer original = this.originalPlayer;
        if (original != null) {
            original.pause();
        }
        ExoPlayer output = this.outputPlayer;
        if (output != null) {
            output.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // release() frees each player's resources, and a released player cannot be played again.
        ExoPlayer originalAgain = this.originalPlayer;
        if (originalAgain != null) {
            originalAgain.release();
        }
        ExoPlayer outputAgain = this.outputPlayer;
        if (outputAgain != null) {
            outputAgain.release();
        }
    }

    public final OutputComparisonViewModel getViewModel() {
        // The first call creates or fetches the view model through the lazy holder, and later
        // calls return that same instance. The activity must already be attached, because the
        // store provider calls getViewModelStore.
        return (OutputComparisonViewModel) this.viewModel.getValue();
    }
}
