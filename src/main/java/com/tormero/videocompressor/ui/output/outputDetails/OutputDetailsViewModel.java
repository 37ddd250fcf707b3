/*
 * Holds the details screen's state: the URI string and position from the intent, the loaded output
 * list, and a file whose deletion waits for user consent. deleteFile launches a DeleteFileTask in
 * coroutineScope and returns a LiveData for its outcome. The task deletes the file's URI through
 * fileDeletingTask and posts the Result. On Android R or later, a RecoverableSecurityException
 * instead stores the file in pendingDeleteFile and posts the exception's IntentSender to
 * intentSenderEvents. In that case the returned LiveData gets no value.
 */
package com.tormero.videocompressor.ui.output.outputDetails;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.OutputFile;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

import app.media.FileDeleter;
import app.media.OutputFileFetcher;

import app.result.Result;

import compress.CoroutineHelpersKt;

import kotlin.collections.CollectionsKt;

import util.FileNameUtils;

public final class OutputDetailsViewModel extends BaseAndroidViewModel {

    /**
     * Must be assigned before a DeleteFileTask runs, or the task throws
     * UninitializedPropertyAccessException.
     */
    public FileDeleter fileDeletingTask;
    public OutputFileFetcher outputDataFetchingTask;

    public final VideoCompressorApp app;
    /**
     * Written with postValue from the delete task, so observers see it on the main thread.
     */
    public final MutableLiveData<IntentSender> intentSenderEvents = new MutableLiveData<>();
    public int selectedPosition;
    public String fileUriString = "";
    /**
     * Set only when a deletion needs user consent. The activity reads and clears it when the
     * consent result arrives.
     */
    public OutputFile pendingDeleteFile;
    public List<OutputFile> outputFiles = new ArrayList<>();

    public OutputDetailsViewModel(VideoCompressorApp videoCompressorApp) {
        super(videoCompressorApp);
        this.app = videoCompressorApp;
    }

    @Override
    public VideoCompressorApp getApp() {
        return this.app;
    }

    /**
     * Each call returns its own LiveData. Its value is posted later from the coroutine, so callers
     * must observe it rather than read it at once.
     */
    public final LiveData<Result<Boolean>> deleteFile(OutputFile outputFile) {
        MutableLiveData<Result<Boolean>> deletionResult = new MutableLiveData<>();
        CoroutineHelpersKt.launchCoroutine(coroutineScope, null, 0, new DeleteFileTask(outputFile, this, deletionResult, null), 3, null);
        return deletionResult;
    }

    @DebugMetadata(c = "com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel$deleteFile$1", f = "OutputDetailsViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class DeleteFileTask extends SuspendLambda implements Function2<Object, Object, Object> {
        public final OutputFile file;
        public final OutputDetailsViewModel model;
        public final MutableLiveData<Result<Boolean>> result;

        public DeleteFileTask(final OutputFile outputFile, final OutputDetailsViewModel outputDetailsViewModel, final MutableLiveData<Result<Boolean>> liveData, final Continuation<? super DeleteFileTask> continuation) {
            super(2, (Continuation) continuation);
            this.file = outputFile;
            this.model = outputDetailsViewModel;
            this.result = liveData;
        }

        @Override
        public final Continuation<Unit> create(final Object value, final Continuation<?> continuation) {
            // Each start gets a fresh task carrying the same file, view model and result LiveData.
            return (Continuation<Unit>) (Continuation) new DeleteFileTask(this.file, this.model, this.result, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(final Object obj) {
            // Rethrows a failure handed in as the resume value before any work is done.
            ResultKt.throwOnFailure(obj);
            Uri fromFile = Uri.parse(this.file.getUriString());
            FileDeleter fileDeleter = this.model.fileDeletingTask;
            if (fileDeleter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileDeletingTask");
                throw null;
            }
            // The deleter takes a list, so the single URI is wrapped in a one-element list.
            List<Uri> uris = CollectionsKt.listOf(fromFile);
            Result<Boolean> deleteResult = fileDeleter.deleteFiles(uris);
            if (deleteResult instanceof Result.Failure) {
                Exception exception = ((Result.Failure) deleteResult).exception;
                // A SecurityException below Android R, a non-recoverable SecurityException, and
                // any other failure are all posted to the result LiveData unchanged.
                if (exception instanceof SecurityException && FileNameUtils.isAtLeastAndroidR()) {
                    // The user has to grant access before a file owned by another app can be deleted
                    RecoverableSecurityException recoverableSecurityException = exception instanceof RecoverableSecurityException ? (RecoverableSecurityException) exception : null;
                    if (recoverableSecurityException != null) {
                        // Stored before the IntentSender is posted, so pendingDeleteFile is
                        // already set when the consent result comes back.
                        this.model.pendingDeleteFile = this.file;
                        OutputDetailsViewModel outputDetailsViewModel = this.model;
                        outputDetailsViewModel.intentSenderEvents.postValue(recoverableSecurityException.getUserAction().getActionIntent().getIntentSender());
                    } else {
                        this.result.postValue(deleteResult);
                    }
                } else {
                    this.result.postValue(deleteResult);
                }
            } else {
                this.result.postValue(deleteResult);
            }
            return Unit.INSTANCE;
        }

        @Override
        public Object invoke(final Object scope, final Object continuation) {
            // Builds a fresh task and runs its body at once on the calling thread. The body has no
            // suspension points, so it returns Unit when done.
            DeleteFileTask task = new DeleteFileTask(this.file, this.model, this.result, (Continuation) continuation);
            Unit unit = Unit.INSTANCE;
            task.invokeSuspend(unit);
            return unit;
        }
    }
}
