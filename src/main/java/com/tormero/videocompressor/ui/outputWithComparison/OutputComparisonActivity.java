package com.tormero.videocompressor.ui.outputWithComparison;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import a4.k_2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.j0_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.v_2;

import b4.g_2;

import app.billing.EventLogger;

import callbacks.ObserverAdapter;

import com.google.android.material.appbar.MaterialToolbar;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;

import app.common.Navigator;

import comparison.BaseActivity;
import comparison.LoadVideoFilesBlock;

import app.dialogs.RemoveWatermarkDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import listeners.DialogDismissListener;

import m5.q_2;
import m5.t_2;

import n5.d0_2;

import compress.e_2;

import w3.i0_2;
import w3.o_2;

import x4.p_2;
import x4.w_2;

/**
 * Plays the original and the processed video for comparison; onStop releases both players.
 */
public final class OutputComparisonActivity extends BaseActivity {
    public o_2 originalPlayer;
    public o_2 outputPlayer;
    public Navigator activityNavigator;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    // Looks up a view by id and caches it for later lookups.
    public View findViewCached(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        // Ids that resolve to null are not stored, so they are searched again on every call.
        if (view == null) {
            View found = L().f(i);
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
     * Resolved through the activity's view model store, default factory and default extras,
     * supplied by the three providers below.
     */
    public final Lazy viewModel = new j0_2(Reflection.getOrCreateKotlinClass(OutputComparisonViewModel.class), new ViewModelStoreProvider(this), new ViewModelFactoryProvider(this), new DefaultExtrasProvider(null, this));

    public final v_2<List<VideoFile>> videoFilesObserver = new ObserverAdapter(this);

    /**
     * Both choices close the screen; back press relies on this to finish.
     */
    public final RemoveWatermarkDialog.RemoveWatermarkListener watermarkDialogListener = new RemoveWatermarkDialog.RemoveWatermarkListener() {
        @Override
        public void onNoThanks() {
            OutputComparisonActivity.this.finish();
        }

        @Override
        public void onUpgrade() {
            Navigator navigator = OutputComparisonActivity.this.activityNavigator;
            if (navigator != null) {
                navigator.openPremiumApp();
                OutputComparisonActivity.this.finish();
            } else {
                // A null navigator ends in an exception instead of opening the premium screen.
                Intrinsics.throwUninitializedPropertyAccessException("activityNavigator");
                throw null;
            }
        }
    };

    public final p_2 createMediaSource(Uri uri) {
        q_2.a_2 dataSourceFactory = new q_2.a_2(this);
        g_2 extractorsFactory = new g_2();
        ObserverAdapter extractorFactory = new ObserverAdapter(extractorsFactory);
        a4.c_2 drmProvider = new a4.c_2();
        t_2 loadErrorPolicy = new t_2();
        i0_2 mediaItem = i0_2.a(uri);
        Object tag = mediaItem.p.g;
        i0_2.f_2 drmConfiguration = mediaItem.p.c;
        k_2 drmSessionManager;
        // Reuses the cached DRM session manager unless the DRM configuration changed.
        if (drmConfiguration != null && d0_2.a >= 18) {
            synchronized (drmProvider.a) {
                if (!d0_2.a(drmConfiguration, drmProvider.b)) {
                    drmProvider.b = drmConfiguration;
                    drmProvider.c = drmProvider.a(drmConfiguration);
                }
                drmSessionManager = drmProvider.c;
                // Fails fast if the provider produced no session manager.
                Objects.requireNonNull(drmSessionManager);
            }
        } else {
            // Without a DRM configuration, or when the version check fails, the shared k_2.a
            // manager is used.
            drmSessionManager = k_2.a;
        }
        return new w_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576, null);
    }

    @Override
    public void onBackPressed() {
        // When the dialog is shown the screen stays open until the dialog's listener finishes it.
        if (getViewModel().shouldShowRemoveWatermarkDialog()) {
            RemoveWatermarkDialog.newInstance(this.watermarkDialogListener, false).F0(J(), "remove_watermark_dialog");
            EventLogger eventLogger = getViewModel().firebaseEventHelper;
            if (eventLogger != null) {
                eventLogger.logWatermarkRemovePopup();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
                throw null;
            }
        }
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_output_comparision);
        ((MaterialToolbar) findViewCached(R.id.outputComparisonToolbar)).setTitle(getString(R.string.compare_output));
        MaterialToolbar toolbar = (MaterialToolbar) findViewCached(R.id.outputComparisonToolbar);
        Object drawableLock = a0.a_2.a;
        toolbar.setNavigationIcon(a0.a_2.c_2.b(this, R.drawable.ic_arrow_back_white_24));
        O((MaterialToolbar) findViewCached(R.id.outputComparisonToolbar));
        ((MaterialToolbar) findViewCached(R.id.outputComparisonToolbar)).setNavigationOnClickListener(new DialogDismissListener(this));
        // Both URIs stay empty unless both extras are present; a null extra value also becomes
        // empty.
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
        OutputComparisonViewModel viewModel = getViewModel();
        u_2<List<VideoFile>> videoFilesLiveData = new u_2<>();
        // Loading runs in the view model's coroutine scope and posts its result to the local
        // LiveData.
        e_2.h(viewModel.coroutineScope, null, 0, new LoadVideoFilesBlock(viewModel, originalUri, outputUri, new ArrayList<VideoFile>(), videoFilesLiveData, null), 3, null);
        // Observing after the launch is fine, since LiveData hands its latest value to a newly
        // active observer.
        videoFilesLiveData.d(this, this.videoFilesObserver);
        // The view model keeps its default purpose when the extra is absent.
        if (getIntent().hasExtra("video_process_purpose")) {
            int intExtra = getIntent().getIntExtra("video_process_purpose", -1);
            getViewModel().videoProcessPurpose = intExtra;
        }
    }

    public OutputComparisonActivity() {
        super();
    }

    @Override
    public void onStop() {
        // Each player gets y0 and then q0, in that order; players that were never set stay null
        // and are skipped.
        super.onStop();
        o_2 original = this.originalPlayer;
        if (original != null) {
            ((w3.w_2) original).y0();
        }
        o_2 originalAgain = this.originalPlayer;
        if (originalAgain != null) {
            ((w3.w_2) originalAgain).q0();
        }
        o_2 output = this.outputPlayer;
        if (output != null) {
            ((w3.w_2) output).y0();
        }
        o_2 outputAgain = this.outputPlayer;
        if (outputAgain != null) {
            ((w3.w_2) outputAgain).q0();
        }
    }

    public final OutputComparisonViewModel getViewModel() {
        return (OutputComparisonViewModel) this.viewModel.getValue();
    }
}
