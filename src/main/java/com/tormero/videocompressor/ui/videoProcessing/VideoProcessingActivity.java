/*
 * Shows per-file progress while a bound service processes the chosen videos, then offers playback,
 * sharing, comparison and navigation on the results. onCreate checks and inflates the layout,
 * wires the list adapter and starts a view-model coroutine that loads the chosen videos into
 * LiveData. onStart binds the service, and onServiceConnected starts work only when the service is
 * idle and the view model has not recorded completion. The service reports back through
 * serviceCallback and through its progress LiveData, whose observer is attached on connection;
 * onDestroy detaches the callback if it still belongs to this instance. The lazily resolved view
 * model holds the purpose, the selected videos and the completion flag that these steps share.
 */
package com.tormero.videocompressor.ui.videoProcessing;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelLazy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.DialogClickHandler;
import app.common.DialogHelper;
import app.common.Navigator;
import app.compression.NotificationHelper;
import app.compression.StartProcessingContinuation;
import app.ui.binding.ActivityVideoCompressingBinding;
import app.dialogs.RemoveWatermarkDialog;
import app.result.Result;
import app.compress.model.CompressProgressContainer;

import app.ui.processing.FetchAudioDetailsCoroutine;
import app.ui.processing.FetchChosenVideosCoroutine;
import app.ui.processing.FetchVideoDetailsCoroutine;
import app.ui.processing.ProcessingAdapter;
import app.ui.processing.ProcessingClickListener;
import app.ui.processing.ProcessingDoneTask;
import app.ui.processing.ProcessingFailureAction;
import app.ui.processing.ProcessingObserver;
import app.ui.processing.VideoProcessingBaseActivity;
import app.rating.RatingPopup;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonActivity;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import compress.CoroutineHelpersKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Implements ProcessingAdapter.ProgressListener so that taps on list items come back through
 * onItemAction.
 */
public final class VideoProcessingActivity extends VideoProcessingBaseActivity implements ProcessingAdapter.ProgressListener {

    /**
     * Assigned only in onCreate, after all four required child views have been found.
     */
    public ActivityVideoCompressingBinding viewBinding;
    /**
     * Resolves VideoProcessingViewModel on the first getViewModel call, using the activity's
     * store, its default factory and its default creation extras.
     */
    public final Lazy viewModelLazy;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. It is null until binding
     * completes, so every reader below checks it first.
     */
    public VideoProcessingService processingService;
    /**
     * Holds the list adapter, which is built on the first getAdapter call.
     */
    public final Lazy adapterLazy;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final int DEFAULT_VALUE = 0;

    /**
     * Shows the wait dialogs used during loading and on back press.
     */
    public DialogHelper dialogHelper;

    public Navigator activityNavigator;

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity reaches STARTED. Results go to ProcessingObserver with selector 3.
     */
    public ActivityResultLauncher<IntentSenderRequest> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ProcessingObserver(this, 3));

    public RatingPopup helper;
    /**
     * Receives the list of chosen videos loaded by the coroutine that onCreate launches.
     */
    public final Observer<List<VideoFile>> videoListObserver = new ProcessingObserver(this, 0);

    /**
     * Only sets up lazy holders here. Neither the view model nor the adapter exists until first
     * access, and both need the activity to be fully attached.
     */
    public VideoProcessingActivity() {
        super();
        new LinkedHashMap<>();
        ViewModelFactoryProvider factoryProvider = new ViewModelFactoryProvider(this);
        // Each provider is a zero-argument function that is evaluated only when the view model is
        // first resolved.
        viewModelLazy = new ViewModelLazy<>(Reflection.getOrCreateKotlinClass(VideoProcessingViewModel.class),
                new ViewModelStoreProvider(this), factoryProvider, new ActivityRegistryProvider(null, this));

        // Creates the progress list adapter on first access
        final class AdapterProvider extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                VideoProcessingActivity activity = VideoProcessingActivity.this;
                // The activity serves as both the context and the item-action listener, and
                // adapterListener handles the delete, share and open clicks.
                return new ProcessingAdapter(activity, activity, activity.adapterListener);
            }

            AdapterProvider() {
                super(0);
            }
        }
        // Kotlin's lazy is synchronized by default, so the adapter is created exactly once, on the
        // first getAdapter call.
        adapterLazy = LazyKt.lazy(new AdapterProvider());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake for as long as this window is showing, so the screen does not
        // sleep during processing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The purpose is copied only when the extra is present; otherwise the view model keeps its
        // own value. The -1 default applies only when the extra exists but is not an int.
        if (getIntent().hasExtra("video_process_purpose")) {
            int purpose = getIntent().getIntExtra("video_process_purpose", -1);
            getViewModel().purpose = purpose;
        }

        // The layout is inflated without a parent and bound by hand. Each required child is looked
        // up in turn, and missingId tracks the current lookup so the exception names the first
        // view that is absent.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_video_compressing, null, false);
        int missingId = R.id.cancelProcessingButton;
        AppCompatTextView cancelButton = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.cancelProcessingButton);
        if (cancelButton != null) {
            missingId = R.id.compressProgressList;
            RecyclerView progressList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.compressProgressList);
            if (progressList != null) {
                missingId = R.id.videoCompressingAppBarLayout;
                AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.videoCompressingAppBarLayout);
                if (appBarLayout != null) {
                    missingId = R.id.videoCompressingToolbar;
                    MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(view, R.id.videoCompressingToolbar);
                    if (toolbar != null) {
                        // The layout's root must be a ConstraintLayout, or this cast fails.
                        ConstraintLayout root = (ConstraintLayout) view;
                        this.viewBinding = new ActivityVideoCompressingBinding(root, cancelButton, progressList, appBarLayout, toolbar);
                        this.setContentView(root);

                        ((MaterialToolbar) viewBinding.videoCompressingToolbar).setTitle(this.getString(R.string.please_wait));
                        MaterialToolbar navigationToolbar = (MaterialToolbar) viewBinding.videoCompressingToolbar;
                        navigationToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white_24));
                        this.setSupportActionBar((MaterialToolbar) viewBinding.videoCompressingToolbar);
                        ((MaterialToolbar) viewBinding.videoCompressingToolbar).setNavigationOnClickListener(new ProcessingClickListener(this, 1));
                        // Vertical and not reversed, so rows appear in the order the adapter
                        // supplies them.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                        ((RecyclerView) viewBinding.compressProgressList).setLayoutManager(layoutManager);
                        ((RecyclerView) viewBinding.compressProgressList).setAdapter(this.getAdapter());
                        ((AppCompatTextView) viewBinding.cancelProcessingButton).setOnClickListener(new ProcessingClickListener(this, 0));
                        // Observed before loading starts, so any sender request the view model
                        // emits reaches intentSenderObserver.
                        this.getViewModel().intentSenderLiveData.observe(this, intentSenderObserver);
                        DialogHelper dialogHelper = this.getDialogHelper();
                        String loadingMessage = this.getString(R.string.please_wait);
                        // Shows a wait dialog while the chosen videos are loaded.
                        dialogHelper.showProgressDialog(loadingMessage);
                        VideoProcessingViewModel model = this.getViewModel();
                        // A fresh LiveData is created for each load. The coroutine fills it, and
                        // videoListObserver reacts once the activity is at least started.
                        MutableLiveData<List<VideoFile>> videosLiveData = new MutableLiveData<>();
                        CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, new FetchChosenVideosCoroutine(model, videosLiveData, null), 3, null);
                        videosLiveData.observe(this, videoListObserver);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the tracked ID
        // into a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("VideoCompressingActivit", "initVideoProcessingService: called");
        // Binding in onStart and unbinding in onStop ties the connection to visibility.
        // BIND_AUTO_CREATE creates the service if needed, and onServiceConnected then decides
        // whether to start work.
        Intent intent = new Intent(this, VideoProcessingService.class);
        intent.setAction("start_video_processing");
        this.bindService(intent, this.serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        // unbindService throws IllegalArgumentException if the connection is not registered, for
        // example when binding never succeeded. The error is logged and stopping continues.
        try {
            this.unbindService(this.serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The service may outlive this activity, so it stops reporting to this instance here.
        VideoProcessingService service = this.processingService;
        // The callback is cleared only when it is this instance's, so a newer activity that
        // re-bound and installed its own callback keeps receiving reports.
        if (service != null && service.progressCallback == this.serviceCallback) {
            service.progressCallback = null;
        }
        super.onDestroy();
    }

    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            VideoProcessingActivity activity = VideoProcessingActivity.this;
            // The cast requires an in-process binder of type LocalBinder.
            VideoProcessingService boundService = ((VideoProcessingService.LocalBinder) service).getService();
            activity.processingService = boundService;
            if (boundService != null) {
                // Installed before any work is started, so completion and failure reports reach
                // this activity.
                boundService.progressCallback = activity.serviceCallback;
            }

            if (boundService != null) {
                LiveData liveData = boundService.progressLiveData;
                if (liveData != null) {
                    // With the activity as lifecycle owner, the observer is removed automatically
                    // when the activity is destroyed.
                    liveData.observe(activity, activity.progressObserver);
                }
            }

            StringBuilder builder = new StringBuilder("onServiceConnected for VideoCompressionService : called, isRunning : ");
            VideoProcessingService current = activity.processingService;
            Log.e("VideoCompressingActivit", builder.append(current != null ? Boolean.valueOf(current.isRunning) : null)
                    .append(", selectedVideos : ").append(activity.getViewModel().selectedVideos)
                    .append(", purpose : ").append(activity.getViewModel().purpose).toString());

            // Start processing only if the service is idle and nothing has been processed yet
            VideoProcessingService idleService = activity.processingService;
            // isRunning stops a reconnection during a run from starting the work twice.
            // processingCompleted lives in the view model, so it survives configuration changes
            // and blocks a restart after work has finished.
            if (idleService != null && !idleService.isRunning && !activity.getViewModel().processingCompleted) {
                Collection videoFiles = activity.getViewModel().selectedVideos;
                int purpose = activity.getViewModel().purpose;
                // With no selected videos, nothing starts and the service stays idle.
                if (!videoFiles.isEmpty()) {
                    NotificationHelper notificationHelper = idleService.getNotificationHelper();
                    String title = idleService.getString(R.string.processing_video);
                    // Promotes the service to the foreground with notification id 10 and zero
                    // progress before any work begins.
                    idleService.startForeground(10, notificationHelper.buildProgressNotification(title, 0, "Please Wait..."));
                    // Marked busy before the coroutine launches, so a connection that arrives in
                    // the meantime sees the service as running.
                    idleService.isRunning = true;
                    idleService.purpose = purpose;
                    idleService.videoFiles = TypeIntrinsics.asMutableList(videoFiles);
                    // The counters are reset for each run. For three selected videos,
                    // totalToCompress is 3, and totalCompressed and currentFileIndex both start at
                    // 0.
                    idleService.totalToCompress = idleService.videoFiles.size();
                    idleService.totalCompressed = 0;
                    idleService.currentFileIndex = 0;
                    idleService.videoQueue = new LinkedBlockingQueue<>();
                    // Builds one progress entry per file, in selection order. Each entry takes the
                    // file's title, relative path, URI and size, with the remaining numeric fields
                    // at zero and an empty string.
                    idleService.compressProgressList = new ArrayList<>();
                    for (VideoFile file : idleService.videoFiles) {
                        idleService.compressProgressList.add(new CompressProgress(file.getTitle(), file.getRelativePath(),
                                file.getUriString(), 0, file.getSizeInBytes(), 0L, 0L, 0L, ""));
                    }
                    // The work runs in the service's background scope rather than the view
                    // model's.
                    CoroutineHelpersKt.launchCoroutine(idleService.backgroundScope, null, 0, (Function2<CoroutineScope, Continuation<Object>, Object>) (scope, continuation) -> StartProcessingContinuation.startProcessing(idleService, purpose, continuation), 3, null);
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this only when the service's process is lost, not on unbindService.
            // Dropping the reference makes the null checks elsewhere skip the service.
            VideoProcessingActivity.this.processingService = null;
            Log.e("VideoCompressingActivit", "onServiceDisconnected for VideoCompressionService : called");
        }
    };

    /**
     * Attached to the service's progress LiveData in onServiceConnected.
     */
    public final Observer<List<CompressProgress>> progressObserver = new ProcessingObserver(this, 1);

    /**
     * The first call builds the adapter through AdapterProvider.
     */
    public final ProcessingAdapter getAdapter() {
        return (ProcessingAdapter) this.adapterLazy.getValue();
    }

    /**
     * The first call creates the view model or fetches the retained one from the activity's store.
     */
    public final VideoProcessingViewModel getViewModel() {
        return (VideoProcessingViewModel) this.viewModelLazy.getValue();
    }

    public final DialogHelper getDialogHelper() {
        return this.dialogHelper;
    }

    public final Navigator getActivityNavigator() {
        return this.activityNavigator;
    }

    // Handles an action chosen on an item of the progress list
    @Override
    public void onItemAction(CompressProgress progress, int position, int action) {
        // Action 1 opens the output in the media player and passes the row's view, which is null
        // when the row is not laid out. It passes 6 when the purpose is 2 and 2 otherwise.
        if (action == 1) {
            RecyclerView.LayoutManager layoutManager = ((RecyclerView) viewBinding.compressProgressList).getLayoutManager();
            View itemView = layoutManager != null ? layoutManager.findViewByPosition(position) : null;
            getActivityNavigator().openMediaPlayer(progress.getOutputFileUriString(), getViewModel().purpose != 2 ? 2 : 6, itemView);
        } else if (action == 2) {
            ArrayList<Uri> uris = new ArrayList<>();
            Uri uri = Uri.parse(progress.getOutputFileUriString());
            Log.e("VideoCompressingViewMod", "getFileListToShare: fileUri : " + uri);
            uris.add(uri);
            getActivityNavigator().shareImages(uris);
        } else if (action == 3) {
            String fileUriString = progress.getFileUriString();
            String outputFileUriString = progress.getOutputFileUriString();
            Navigator navigator = getActivityNavigator();
            int purpose = getViewModel().purpose;
            Intent intent = new Intent(navigator.activity, OutputComparisonActivity.class);
            intent.putExtra("original_video_uri_string", fileUriString);
            intent.putExtra("output_video_uri_string", outputFileUriString);
            intent.putExtra("video_process_purpose", purpose);
            navigator.activity.startActivity(intent);
        } else if (action == 4) {
            DialogHelper dialogHelper = getDialogHelper();
            String loadingMessage = getString(R.string.please_wait);
            dialogHelper.showProgressDialog(loadingMessage);
            VideoProcessingViewModel model = getViewModel();
            String outputFileUriString = progress.getOutputFileUriString();
            MutableLiveData<VideoFile> videoLiveData;
            if (model.purpose == 2) {
                videoLiveData = new MutableLiveData<>();
                CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, new FetchAudioDetailsCoroutine(model, outputFileUriString, videoLiveData, null), 3, null);
            } else {
                videoLiveData = new MutableLiveData<>();
                CoroutineHelpersKt.launchCoroutine(model.coroutineScope, null, 0, new FetchVideoDetailsCoroutine(model, outputFileUriString, videoLiveData, null), 3, null);
            }
            videoLiveData.observe(this, selectedVideoObserver);
        } else if (action == 6) {
            getActivityNavigator().openVideo(progress.getOutputFileUriString());
        }
    }

    /**
     * Handles the delete, share and open clicks that the adapter reports.
     */
    public final ProcessingAdapter.DoneListener adapterListener = new ProcessingAdapter.DoneListener() {
        @Override
        public void onDeleteClicked() {
            VideoProcessingActivity activity = VideoProcessingActivity.this;
            DialogHelper dialogHelper = activity.getDialogHelper();
            String loadingMessage = activity.getString(R.string.please_wait);
            dialogHelper.showProgressDialog(loadingMessage);
            VideoProcessingViewModel model = activity.getViewModel();
            // Posts the view model's selected URIs into a fresh LiveData. postValue delivers on
            // the main thread, and sharedUrisObserver receives the value once the activity is
            // started.
            MutableLiveData urisLiveData = new MutableLiveData<>();
            urisLiveData.postValue(model.selectedUris);
            urisLiveData.observe(activity, activity.sharedUrisObserver);
        }

        @Override
        public void onShareClicked() {
            VideoProcessingActivity activity = VideoProcessingActivity.this;
            VideoProcessingService service = activity.processingService;
            List<CompressProgress> items;
            // Without a bound service there is no list, so the click does nothing. Otherwise every
            // file's output URI is shared together, in list order.
            if (service != null) {
                items = service.compressProgressList;
            } else {
                items = null;
            }

            if (items != null) {
                ArrayList<Uri> uris = new ArrayList<>();
                for (CompressProgress item : items) {
                    Uri uri = Uri.parse(item.getOutputFileUriString());
                    uris.add(uri);
                }

                activity.getActivityNavigator().shareImages(uris);
            }
        }

        @Override
        public void onOpenClicked() {
            VideoProcessingActivity activity = VideoProcessingActivity.this;
            // Clears the saved selection path before opening the outputs screen, then finishes so
            // that back does not return here.
            activity.getViewModel().appPrefs.preferences.edit().putString("selected_videos_path", "").apply();
            Navigator navigator = activity.getActivityNavigator();
            Intent intent = new Intent(navigator.activity, OutputActivity.class);
            navigator.activity.startActivity(intent);
            activity.finish();
        }
    };

    /**
     * Receives the service's end-of-run reports; the service uses it only while it holds this
     * activity's callback.
     */
    public final VideoProcessingService.ProgressCallback serviceCallback = new VideoProcessingService.ProgressCallback() {
        @Override
        public void onProgressChanged(List<CompressProgress> progress) {
            VideoProcessingActivity activity = VideoProcessingActivity.this;
            // Completion is marked first, so a later reconnection to an idle service will not
            // start the same work again.
            activity.getViewModel().processingCompleted = true;
            List<CompressProgressContainer> items = activity.getViewModel().buildNotificationItems(progress);
            // runOnUiThread runs the task at once when called on the main thread and posts it
            // there otherwise, so the callback may arrive on any thread.
            activity.runOnUiThread(new ProcessingDoneTask(activity, items));
            activity.getViewModel().getFirebaseEventHelper();
            activity.getViewModel().getFirebaseEventHelper().logEvent("VideoProcessingSuccess");
        }

        @Override
        public void onFileResult(String failureMessage, String errorLog) {
            VideoProcessingActivity activity = VideoProcessingActivity.this;
            // Failure does not set processingCompleted, so if the service is idle on a later bind,
            // the same selection can start again.
            activity.runOnUiThread(new ProcessingFailureAction(activity, failureMessage, errorLog));
            activity.getViewModel().getFirebaseEventHelper();
            activity.getViewModel().getFirebaseEventHelper().logEvent("VideoProcessingFailure");
        }
    };

    /**
     * Receives the file details loaded by action 4.
     */
    public final Observer<VideoFile> selectedVideoObserver = new ProcessingObserver(this, 2);

    /**
     * Receives sender requests from the view model's intentSenderLiveData, observed in onCreate.
     */
    public final Observer<IntentSender> intentSenderObserver = new ProcessingObserver(this, 6);

    /**
     * Receives the URIs posted by onDeleteClicked.
     */
    public final Observer<List<Uri>> sharedUrisObserver = new ProcessingObserver(this, 4);

    public final Observer<Result<Boolean>> permissionObserver = new ProcessingObserver(this, 5);

    /**
     * Both choices close this screen; upgrading opens the premium app first.
     */
    public final RemoveWatermarkDialog.RemoveWatermarkListener dialogListener = new RemoveWatermarkDialog.RemoveWatermarkListener() {
        @Override
        public void onUpgrade() {
            VideoProcessingActivity.this.getActivityNavigator().openPremiumApp();
            VideoProcessingActivity.this.finish();
        }

        @Override
        public void onNoThanks() {
            VideoProcessingActivity.this.finish();
        }
    };

    @Override
    public void onBackPressed() {
        // While the service is running, back only shows an acknowledgement dialog and the screen
        // stays open.
        VideoProcessingService service = this.processingService;
        if (service != null && service.isRunning) {
            DialogHelper dialogHelper = this.getDialogHelper();
            String message = this.getString(R.string.video_processing_wait_msg);
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(dialogHelper.context);
            builder.setMessage(message);
            String buttonText = dialogHelper.context.getString(R.string.got_it);
            DialogClickHandler clickHandler = new DialogClickHandler(dialogHelper, 1);
            builder.setPositiveButton(buttonText, clickHandler);
            (dialogHelper.dialog = builder.create()).show();
        } else {
            // Otherwise, users without premium who have the watermark enabled see the
            // remove-watermark offer, whose listener finishes the activity. Everyone else leaves
            // immediately.
            BaseAndroidViewModel model = this.getViewModel();
            if (!model.appPrefs.isPremium() && model.appPrefs.isWatermarkEnabled()) {
                RemoveWatermarkDialog.newInstance(this.dialogListener, false).show(getSupportFragmentManager(), "remove_watermark_dialog");
                this.getViewModel().getFirebaseEventHelper().logWatermarkRemovePopup();
            } else {
                this.finish();
            }
        }
    }
}
