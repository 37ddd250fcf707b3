/*
 * Holds the state behind a video processing screen: the selected videos and their URIs, per-video
 * compression progress, and a list of URIs waiting to be deleted. deletePendingFiles starts a
 * coroutine on the inherited coroutineScope that hands the pending URIs to the injected
 * FileDeleter and reports the outcome through a new LiveData. On Android Q and later, a
 * RecoverableSecurityException is routed to intentSenderLiveData instead, so the UI can ask the
 * user for permission. buildNotificationItems turns a progress list into display items: one header
 * entry, then one entry per video. The injected service fields must be assigned before the methods
 * that read them run.
 */
package com.tormero.videocompressor.ui.videoProcessing;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.VideoFile;

import app.billing.EventLogger;

import compress.CoroutineHelpersKt;

import app.compress.ui.CoroutineUtilsKt;

import app.compress.model.CompressProgressContainer;

import app.media.AudioDataFetcher;
import app.media.FileDeleter;
import app.media.VideoFetcher;

import android.os.Build;

import app.result.Result;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

public final class VideoProcessingViewModel extends BaseAndroidViewModel {
    /**
     * These service fields are not set by the constructor and must be assigned from outside;
     * fileDeletingTask is read by the deletion task, and an unset value there raises an
     * uninitialized-property error.
     */
    public VideoFetcher videoFetcher;
    public EventLogger firebaseEventHelper;
    public AudioDataFetcher audioDataFetcher;
    public FileDeleter fileDeletingTask;

    public final VideoCompressorApp app;

    public List<VideoFile> selectedVideos;

    public List<Uri> selectedUris;
    public List<CompressProgress> compressProgressList;

    public int purpose;

    public boolean processingCompleted;

    public boolean isDeleting;

    /**
     * Read by DeletePendingFilesTask; while it is empty the task posts nothing, so the LiveData
     * returned by deletePendingFiles never emits.
     */
    public List<Uri> pendingDeleteUris;

    /**
     * Receives the IntentSender taken from a RecoverableSecurityException; when that happens the
     * per-call result LiveData gets no value for that run.
     */
    public final MutableLiveData<IntentSender> intentSenderLiveData;

    /**
     * Coroutine body for deletePendingFiles; it keeps the LiveData handed back to the caller and
     * the view model whose pending list and deleter it uses.
     */
    @DebugMetadata(c = "com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel$deletePendingFiles$1", f = "VideoProcessingViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class DeletePendingFilesTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        final MutableLiveData<Result<Boolean>> resultLiveData;
        final VideoProcessingViewModel viewModel;

        DeletePendingFilesTask(MutableLiveData<Result<Boolean>> loadingData, VideoProcessingViewModel viewModel, Continuation<? super DeletePendingFilesTask> continuation) {
            // Arity 2 matches Function2: the coroutine scope and the continuation.
            super(2, (Continuation) continuation);
            this.resultLiveData = loadingData;
            this.viewModel = viewModel;
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new DeletePendingFilesTask(this.resultLiveData, this.viewModel, (Continuation) continuation);
        }

        @Override
        public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
            // Creates a new instance and runs it at once, resuming with Unit.
            return ((DeletePendingFilesTask) (Continuation) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            // Rethrows when the resumed value carries a failure, before any deletion is attempted.
            CoroutineUtilsKt.throwOnFailure(obj);
            if (!this.viewModel.pendingDeleteUris.isEmpty()) {
                FileDeleter fileDeleter = this.viewModel.fileDeletingTask;
                if (fileDeleter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileDeletingTask");
                    throw null;
                }
                // The whole pending list is passed in one call, and a single Result covers all of
                // it.
                Result<Boolean> deletePendingFilesResult = fileDeleter.deleteFiles(this.viewModel.pendingDeleteUris);

                // Only a Failure whose exception is a RecoverableSecurityException on API 29 or
                // later goes to intentSenderLiveData; every other outcome, including Success and a
                // plain SecurityException, is posted to the caller's LiveData unchanged.
                if (deletePendingFilesResult instanceof Result.Failure) {
                    Exception exception = ((Result.Failure) deletePendingFilesResult).exception;
                    if (exception instanceof SecurityException) {
                        // RecoverableSecurityException exists only from Android Q, so this check
                        // guards the instanceof test and the cast below.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            RecoverableSecurityException recoverableSecurityException = null;
                            if (exception instanceof RecoverableSecurityException) {
                                recoverableSecurityException = (RecoverableSecurityException) exception;
                            }
                            // A recoverable exception lets the UI ask the user for delete permission
                            if (recoverableSecurityException != null) {
                                // postValue may be called from a background thread and delivers
                                // the value on the main thread.
                                this.viewModel.intentSenderLiveData.postValue(recoverableSecurityException.getUserAction().getActionIntent().getIntentSender());
                            } else {
                                this.resultLiveData.postValue(deletePendingFilesResult);
                            }
                        } else {
                            this.resultLiveData.postValue(deletePendingFilesResult);
                        }
                    } else {
                        this.resultLiveData.postValue(deletePendingFilesResult);
                    }
                } else {
                    this.resultLiveData.postValue(deletePendingFilesResult);
                }
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * Starts with empty lists, purpose set to 1, and a LiveData that has no IntentSender yet.
     */
    public VideoProcessingViewModel(VideoCompressorApp app) {
        super(app);
        this.app = app;
        this.selectedVideos = new ArrayList<>();
        this.selectedUris = new ArrayList<>();
        this.compressProgressList = new ArrayList<>();
        this.purpose = 1;
        this.pendingDeleteUris = new ArrayList<>();
        this.intentSenderLiveData = new MutableLiveData<>();
    }

    @Override
    public VideoCompressorApp getApp() {
        return this.app;
    }

    /**
     * Throws UninitializedPropertyAccessException when the logger was never assigned, rather than
     * returning null.
     */
    public final EventLogger getFirebaseEventHelper() {
        EventLogger firebaseEventLogger = this.firebaseEventHelper;
        if (firebaseEventLogger != null) {
            return firebaseEventLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
        throw null;
    }

    /**
     * Each call creates its own LiveData and starts its own coroutine, so a caller must observe
     * the returned instance to see that run's result.
     */
    public final LiveData<Result<Boolean>> deletePendingFiles() {
        MutableLiveData loadingData = new MutableLiveData();
        CoroutineHelpersKt.launchCoroutine(coroutineScope, null, 0, new DeletePendingFilesTask(loadingData, this, null), 3, null);
        return loadingData;
    }

    /**
     * Produces a header item followed by one item per progress entry, in input order.
     */
    public final List<CompressProgressContainer> buildNotificationItems(List<CompressProgress> compressProgressList) {
        // Complete only when every entry is at 100 or more. An empty list also counts as complete
        // and yields a done message with a count of 0 and zero sizes.
        boolean allCompleted = true;
        for (CompressProgress progress : compressProgressList) {
            if (progress.getProgress() < 100) {
                allCompleted = false;
                break;
            }
        }
        ArrayList<CompressProgressContainer> arrayList = new ArrayList<>();

        CompressProgressContainer compressProgressContainer;
        if (allCompleted) {
            // Example: originals of 100 MB and 50 MB compressed to 40 MB and 10 MB give 150 − 50 =
            // 100 MB saved. The difference is negative if the outputs total more than the
            // originals.
            long originalSize = 0L;
            for (CompressProgress progress : compressProgressList) {
                originalSize += progress.getOriginalFileSize();
            }
            long compressedSize = 0L;
            for (CompressProgress progress : compressProgressList) {
                compressedSize = progress.getCompressedFileSize() + compressedSize;
            }
            String savedSize = CoroutineHelpersKt.formatFileSize(originalSize - compressedSize);
            // Sums each video's own end-minus-start span, not the span from the first start to the
            // last end; spans of 30 and 20 give 50.
            long duration = 0L;
            for (CompressProgress progress : compressProgressList) {
                duration += progress.getEndTimeStamp() - progress.getStartTimeStamp();
            }
            String timeString = CoroutineHelpersKt.formatDurationVerbose(duration);
            int size = compressProgressList.size();
            // The count is passed with a trailing space, e.g. "2 ", as the first format argument.
            String doneMessage = this.app.getString(R.string.compression_done_message, size + " ", savedSize, timeString);
            // The finished header passes 2 as the second argument and carries the done message;
            // the unfinished header below passes 1 and the background warning text instead.
            compressProgressContainer = new CompressProgressContainer(null, 2, null, doneMessage);
        } else {
            compressProgressContainer = new CompressProgressContainer(null, 1, this.app.getString(R.string.background_warning_msg), null);
        }

        arrayList.add(compressProgressContainer);

        Iterator<CompressProgress> it = compressProgressList.iterator();
        while (it.hasNext()) {
            // Each progress entry is wrapped with only its first argument set; the header is the
            // only item with the other fields filled.
            arrayList.add(new CompressProgressContainer(it.next(), null, null, null));
        }
        return arrayList;
    }
}
