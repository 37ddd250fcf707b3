package com.tormero.videocompressor.ui.output.outputDetails;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.u_2;

import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.OutputFile;

import dd.p_2;

import java.util.ArrayList;
import java.util.List;

import app.media.FileDeleter;
import app.media.OutputFileFetcher;

import app.result.Result;

import vc.l_2;

import kotlin.coroutines.d_2;

import zc.e_2;
import zc.h_2;

/**
 * This holds the details screen state that the activity reads and writes: the chosen position, the
 * file Uri string and any deletion awaiting user approval.
 */
public final class OutputDetailsViewModel extends BaseAndroidViewModel {

    public FileDeleter fileDeletingTask;
    public OutputFileFetcher fileSharer;

    public final VideoCompressorApp app;
    public final u_2<IntentSender> intentSenderEvents = new u_2<>();
    public int selectedPosition;
    public String fileUriString = "";
    /**
     * This is set when deletion needs the user's approval. The activity clears it and retries once
     * the approval comes back.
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
     * Each call returns a new holder, so a caller only sees the outcome of its own deletion.
     */
    public final LiveData<Result<Boolean>> deleteFile(OutputFile outputFile) {
        u_2<Result<Boolean>> deletionResult = new u_2<>();
        ta.e_2.h(coroutineScope, null, 0, new DeleteFileTask(outputFile, this, deletionResult, null), 3, null);
        return deletionResult;
    }

    @e_2(c = "com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsViewModel$deleteFile$1", f = "OutputDetailsViewModel.kt", l = {}, m = "invokeSuspend")
    public static final class DeleteFileTask extends h_2 implements p_2 {
        public final OutputFile file;
        public final OutputDetailsViewModel model;
        public final u_2<Result<Boolean>> result;

        public DeleteFileTask(final OutputFile outputFile, final OutputDetailsViewModel outputDetailsViewModel, final u_2<Result<Boolean>> liveData, final d_2<? super DeleteFileTask> continuation) {
            super(2, (d_2) continuation);
            this.file = outputFile;
            this.model = outputDetailsViewModel;
            this.result = liveData;
        }

        @Override
        public final d_2<l_2> b(final Object value, final d_2<?> continuation) {
            return (d_2<l_2>) (d_2) new DeleteFileTask(this.file, this.model, this.result, (d_2) continuation);
        }

        @Override
        public final Object l(final Object obj) {
            ab.e_2.g(obj);
            Uri fromFile = Uri.parse(this.file.getUriString());
            // fileDeletingTask must be assigned before any deletion runs; while it is null this
            // task never reaches the deleter.
            FileDeleter fileDeleter = this.model.fileDeletingTask;
            if (fileDeleter == null) {
                i1.b_2.m("fileDeletingTask");
                throw null;
            }
            List<Uri> uris = gb.g_2.c(fromFile);
            Result<Boolean> deleteResult = fileDeleter.deleteFiles(uris);
            if (deleteResult instanceof Result.Failure) {
                Exception exception = ((Result.Failure) deleteResult).exception;
                // A RecoverableSecurityException posts the user-action sender instead of a result;
                // the later retry supplies the result. Any other SecurityException posts the
                // failure itself.
                if (exception instanceof SecurityException && e6.v4_2.h()) {
                    // The user has to grant access before a file owned by another app can be deleted
                    RecoverableSecurityException recoverableSecurityException = exception instanceof RecoverableSecurityException ? (RecoverableSecurityException) exception : null;
                    if (recoverableSecurityException != null) {
                        // The file is stored before the sender is posted, so the activity finds it
                        // when the approval result arrives.
                        this.model.pendingDeleteFile = this.file;
                        OutputDetailsViewModel outputDetailsViewModel = this.model;
                        outputDetailsViewModel.intentSenderEvents.j(recoverableSecurityException.getUserAction().getActionIntent().getIntentSender());
                    } else {
                        this.result.j(deleteResult);
                    }
                }
            } else {
                this.result.j(deleteResult);
            }
            return l_2.a;
        }

        @Override
        public Object j(final Object scope, final Object continuation) {
            // A fresh task runs its body directly and returns Unit.
            DeleteFileTask task = new DeleteFileTask(this.file, this.model, this.result, (d_2) continuation);
            l_2 unit = l_2.a;
            task.l(unit);
            return unit;
        }
    }
}
