/*
 * Holds the output screen's state and does its data work: the current tab, the grouped container
 * lists for the all, video and audio views, the selected files, and the selection flags that
 * OutputActivity reads and writes directly. fetchOutputFiles, getSelectedFileURIList and
 * deletePendingFiles each create a new MutableLiveData, launch a coroutine in viewModelScope to
 * fill it, and return the LiveData before the work finishes. During deletion, a recoverable
 * security failure is not returned as a result; instead the system's IntentSender is posted to
 * intentSenderLiveData so the activity can ask the user for permission. fileDeletingTask and
 * outputDataFetchingTask must be assigned before the fetch or delete paths run.
 */
package com.tormero.videocompressor.ui.output;

import android.app.RecoverableSecurityException;
import android.content.IntentSender;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.media.FileDeleter;
import app.media.OutputFileFetcher;
import app.result.Result;
import util.FileNameUtils;

import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.common.base.BaseAndroidViewModel;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.models.OutputFileContainer;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class OutputViewModel extends BaseAndroidViewModel {
    public final VideoCompressorApp app;


    @Override
    public VideoCompressorApp getApp() {
        return this.app;
    }

    /**
     * Not set by the constructor; deletePendingFiles dereferences it whenever selectedUris is not
     * empty.
     */
    public FileDeleter fileDeletingTask;
    /**
     * Not set by the constructor; fetchOutputFiles dereferences it on every run.
     */
    public OutputFileFetcher outputDataFetchingTask;
    /**
     * 1 is the all tab, 2 video and 3 audio, matching the switches in OutputActivity.
     */
    public int currentTab;
    /**
     * Headers and file rows for both groups, with the most recently modified group first; rebuilt
     * on each fetch.
     */
    public List<OutputFileContainer> outputContainers;
    public List<OutputFileContainer> videoContainers;
    public List<OutputFileContainer> audioContainers;
    /**
     * The one list the activity counts for its action-mode title; setSelectedFiles and
     * toggleSelection change its contents without replacing the list object.
     */
    public List<OutputFile> selectedFiles;
    /**
     * 1 means select-all is off and 2 means it is on; the activity resets it to 1 whenever
     * selection ends.
     */
    public int selectionState;
    public boolean selectionMode;

    /**
     * The URIs deletePendingFiles passes to the deleter; starts empty.
     */
    public List<Uri> selectedUris;
    /**
     * Shared across calls, unlike the per-call LiveData the other methods return, so the activity
     * observes it once in onCreate.
     */
    public final MutableLiveData<IntentSender> intentSenderLiveData;

    public OutputViewModel(VideoCompressorApp app) {
        super(app);
        this.app = app;
        int DEFAULT_TAB = 1;
        this.currentTab = DEFAULT_TAB;
        this.selectedFiles = new ArrayList<>();
        this.selectionState = 1;
        this.selectedUris = new ArrayList<>();
        this.intentSenderLiveData = new MutableLiveData<>();
        this.outputContainers = new ArrayList<>();
        this.videoContainers = new ArrayList<>();
        this.audioContainers = new ArrayList<>();
    }


    /** A stored output string as a Uri: a content URI with scoped storage, else a file path. */
    public final Uri toUri(String uriString) {
        return FileNameUtils.isScopedStorage() ? Uri.parse(uriString) : Uri.fromFile(new File(uriString));
    }

    /**
     * Replaces the contents instead of the list object, so any holder of the existing reference
     * sees the new selection.
     */
    public final void setSelectedFiles(List<OutputFile> list) {
        this.selectedFiles.clear();
        this.selectedFiles.addAll(list);
    }

    /**
     * Keeps the list in step with the file's own flag and avoids duplicates: a file flagged
     * selected is added only if missing, and a file no longer flagged is removed only if present;
     * a file already in the right state leaves the list unchanged.
     */
    public final void toggleSelection(OutputFile file) {
        boolean selected = file.isSelected();
        if (selected && !this.selectedFiles.contains(file)) {
            this.selectedFiles.add(file);
        } else if (!selected && this.selectedFiles.contains(file)) {
            this.selectedFiles.remove(file);
        }

    }

    /**
     * Returns at once; the list is posted only when the coroutine runs, so callers must observe
     * the LiveData instead of reading its value straight away.
     */
    public final LiveData<List<Uri>> getSelectedFileURIList() {
        MutableLiveData<List<Uri>> uriListLiveData = new MutableLiveData<>();
        final class SelectedUrisTask extends SuspendLambda implements Function2<Object, Object, Object> {
            SelectedUrisTask(Continuation<Object> completion) {
                super(2, completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                // invoke builds a fresh task and runs its body directly, returning Unit.
                SelectedUrisTask task = new SelectedUrisTask((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                List<Uri> selectedUris = new ArrayList<>();
                // Maps each selected file's stored string through toUri in selection order, so the
                // result has one URI per selected file, with duplicates possible if duplicate
                // strings are stored.
                for (OutputFile file : OutputViewModel.this.selectedFiles) {
                    Log.e("OutputViewModel", "getSelectedFileURIList: file : " + file.getUriString());
                    selectedUris.add(OutputViewModel.this.toUri(file.getUriString()));
                }
                // setValue is allowed here because viewModelScope dispatches on the main thread;
                // an empty selection posts an empty list, not null.
                uriListLiveData.setValue(selectedUris);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation) new SelectedUrisTask((Continuation) completion);
            }
        }
        // The coroutine is launched in viewModelScope, so it is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SelectedUrisTask(null));
        return uriListLiveData;
    }

    /**
     * Deletes the files listed in selectedUris and reports the outcome through the returned
     * LiveData.
     */
    public final LiveData<Result<Boolean>> deletePendingFiles() {
        MutableLiveData<Result<Boolean>> deleteResultLiveData = new MutableLiveData<>();
        final class DeletePendingFilesTask extends SuspendLambda implements Function2<Object, Object, Object> {
            DeletePendingFilesTask(Continuation<Object> completion) {
                super(2, completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                DeletePendingFilesTask task = new DeletePendingFilesTask((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // With no URIs, nothing is posted and the returned LiveData never gets a value.
                if (!OutputViewModel.this.selectedUris.isEmpty()) {
                    Result<Boolean> deleteResult = OutputViewModel.this.fileDeletingTask.deleteFiles(OutputViewModel.this.selectedUris);
                    if (deleteResult instanceof Result.Failure) {
                        Exception exception = ((Result.Failure) deleteResult).exception;
                        // The SecurityException path is taken only on Android R or newer. Any
                        // other failure is posted as the failure result.
                        if (exception instanceof SecurityException && FileNameUtils.isAtLeastAndroidR()) {
                            // scoped storage: the user has to grant the deletion through the intent sender
                            RecoverableSecurityException recoverable = exception instanceof RecoverableSecurityException ? (RecoverableSecurityException) exception : null;
                            // A SecurityException that is not recoverable cannot be turned into a
                            // user prompt, so it is posted as the failure result.
                            if (recoverable != null) {
                                // Only the IntentSender is posted on this path; the returned
                                // LiveData gets no value, and the activity has to resume through
                                // intentSenderLauncher.
                                OutputViewModel.this.intentSenderLiveData.setValue(recoverable.getUserAction().getActionIntent().getIntentSender());
                            } else {
                                deleteResultLiveData.setValue(deleteResult);
                            }
                        } else {
                            deleteResultLiveData.setValue(deleteResult);
                        }
                    } else {
                        // Any non-Failure result, including success, is posted unchanged.
                        deleteResultLiveData.setValue(deleteResult);
                    }
                }
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation) new DeletePendingFilesTask((Continuation) completion);
            }
        }
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DeletePendingFilesTask(null));
        return deleteResultLiveData;
    }

    /**
     * Rebuilds the three container lists from the fetcher and returns a LiveData that receives a
     * file list once the rebuild is done.
     */
    public final LiveData<List<OutputFile>> fetchOutputFiles() {
        MutableLiveData<List<OutputFile>> outputFilesLiveData = new MutableLiveData<>();
        final class FetchOutputFilesTask extends SuspendLambda implements Function2<Object, Object, Object> {
            FetchOutputFilesTask(Continuation<Object> completion) {
                super(2, completion);
            }

            @Override
            public Object invoke(Object scope, Object completion) {
                FetchOutputFilesTask task = new FetchOutputFilesTask((Continuation) completion);
                Unit unit = Unit.INSTANCE;
                task.invokeSuspend(unit);
                return unit;
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                // All three lists are emptied first, so a group with no files ends up empty rather
                // than keeping rows from an earlier fetch.
                OutputViewModel.this.outputContainers.clear();
                OutputViewModel.this.videoContainers.clear();
                OutputViewModel.this.audioContainers.clear();
                // The fetcher is queried twice with the codes 4 and 6, and the results are kept as
                // the video and audio lists.
                ArrayList<OutputFile> videoFiles = OutputViewModel.this.outputDataFetchingTask.fetchOutputFiles(4);
                ArrayList<OutputFile> audioFiles = OutputViewModel.this.outputDataFetchingTask.fetchOutputFiles(6);
                Iterator<OutputFile> videoIterator = videoFiles.iterator();
                OutputFile latestVideo;
                // Finds the newest file by lastModified; e.g. values 100, 300, 200 leave 300, and
                // when values are equal the earlier file is kept because the comparison is strict.
                if (videoIterator.hasNext()) {
                    latestVideo = videoIterator.next();
                    if (videoIterator.hasNext()) {
                        long latestModified = latestVideo.getLastModified();

                        do {
                            OutputFile candidate = videoIterator.next();
                            long candidateModified = candidate.getLastModified();
                            if (latestModified < candidateModified) {
                                latestVideo = candidate;
                                latestModified = candidateModified;
                            }
                        } while (videoIterator.hasNext());
                    }
                } else {
                    latestVideo = null;
                }

                // Same scan for the audio list; an empty list leaves latestAudio null.
                Iterator<OutputFile> audioIterator = audioFiles.iterator();
                OutputFile latestAudio;
                if (audioIterator.hasNext()) {
                    latestAudio = audioIterator.next();
                    if (audioIterator.hasNext()) {
                        long latestModified = latestAudio.getLastModified();

                        do {
                            OutputFile candidate = audioIterator.next();
                            long candidateModified = candidate.getLastModified();
                            if (latestModified < candidateModified) {
                                latestAudio = candidate;
                                latestModified = candidateModified;
                            }
                        } while (audioIterator.hasNext());
                    }
                } else {
                    latestAudio = null;
                }

                // the group holding the most recently modified file is listed first
                OutputViewModel.this.outputContainers.clear();
                if (latestVideo != null && latestAudio != null) {
                    // The comparison is strict, so when the newest video and newest audio have the
                    // same time, e.g. both 500, the audio group goes first.
                    if (latestVideo.getLastModified() > latestAudio.getLastModified()) {
                        OutputViewModel.populateVideoFiles(OutputViewModel.this, videoFiles);
                        OutputViewModel.populateAudioFiles(OutputViewModel.this, audioFiles);
                    } else {
                        OutputViewModel.populateAudioFiles(OutputViewModel.this, audioFiles);
                        OutputViewModel.populateVideoFiles(OutputViewModel.this, videoFiles);
                    }
                } else if (latestVideo != null && latestAudio == null) {
                    OutputViewModel.populateVideoFiles(OutputViewModel.this, videoFiles);
                } else if (latestVideo == null && latestAudio != null) {
                    OutputViewModel.populateAudioFiles(OutputViewModel.this, audioFiles);
                }

                // The video list is what gets posted to the returned LiveData, after the container
                // lists are rebuilt.
                outputFilesLiveData.setValue(videoFiles);
                return Unit.INSTANCE;
            }

            @Override
            public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                return (Continuation) new FetchOutputFilesTask((Continuation) completion);
            }
        }
        // As with the other tasks, the LiveData is returned before the coroutine fills it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FetchOutputFilesTask(null));
        return outputFilesLiveData;
    }

    /**
     * Does nothing for an empty list. Otherwise it appends a "Video" header (no file) and then one
     * container per file, sharing each container object between outputContainers and
     * videoContainers. For example, with two videos v1 and v2, outputContainers gains [Video, v1,
     * v2] and videoContainers becomes [Video, v1, v2].
     */
    public static final void populateVideoFiles(OutputViewModel model, ArrayList<OutputFile> files) {
        if (!files.isEmpty()) {
            model.videoContainers.clear();
            model.outputContainers.add(new OutputFileContainer(null, "Video"));
            model.videoContainers.add(new OutputFileContainer(null, "Video"));
            for (OutputFile file : files) {
                OutputFileContainer container = new OutputFileContainer(file, null);
                model.outputContainers.add(container);
                model.videoContainers.add(container);
            }
        }

    }

    /**
     * Does nothing for an empty list. Otherwise it adds an "Audio" header to outputContainers
     * only, and each file's container to both lists. For example, one audio a1 appends [Audio, a1]
     * to outputContainers and makes audioContainers [a1].
     */
    public static final void populateAudioFiles(OutputViewModel model, ArrayList<OutputFile> files) {
        if (!files.isEmpty()) {
            model.outputContainers.add(new OutputFileContainer(null, "Audio"));
            model.audioContainers.clear();
            for (OutputFile file : files) {
                OutputFileContainer container = new OutputFileContainer(file, null);
                model.outputContainers.add(container);
                model.audioContainers.add(container);
            }
        }

    }
}
