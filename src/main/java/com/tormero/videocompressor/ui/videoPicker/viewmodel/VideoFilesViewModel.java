/*
 * Holds the picker's list of video files and publishes it through LiveData. fetchVideoFile
 * launches a coroutine on the inherited coroutineScope and returns the LiveData at once. The
 * coroutine asks the VideoFetcher in fileFetchingTask for files, stores them in videoFiles and
 * posts them. Observers therefore get the list later, and fileFetchingTask must be set before any
 * fetch starts.
 */
package com.tormero.videocompressor.ui.videoPicker.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.common.base.BaseViewModel;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFileSortOption;

import compress.CoroutineHelpersKt;

import app.media.VideoFetcher;

import app.sorting.SortOptionsHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class VideoFilesViewModel extends BaseViewModel {
    public int page = 1;

    public VideoFetcher fileFetchingTask;

    /**
     * Starts from the default sort option that SortOptionsHelper supplies.
     */
    public VideoFileSortOption sortOption = SortOptionsHelper.getDefaultSortOption();
    public List<VideoFile> videoFiles = new ArrayList<>();
    /**
     * After each fetch this holds the same list object as videoFiles, because invokeSuspend posts
     * the reference it has just stored.
     */
    public MutableLiveData<List<VideoFile>> videoFilesLiveData = new MutableLiveData<>();

    /**
     * Returns before the fetch finishes, so callers must observe the LiveData to get the result.
     * Each call launches a new fetch.
     */
    public final LiveData<List<VideoFile>> fetchVideoFile() {
        CoroutineHelpersKt.launchCoroutine(coroutineScope, null, 0, new FetchVideoFilesTask(null), 3, null);
        return videoFilesLiveData;
    }

    /**
     * Coroutine body handed to launchCoroutine. It takes no input and writes its result into the
     * enclosing view model's fields.
     */
    private final class FetchVideoFilesTask extends SuspendLambda implements Function2<Object, Object, Object> {
        FetchVideoFilesTask(Continuation<? super FetchVideoFilesTask> completion) {
            super(2, (Continuation) completion);
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> completion) {
            // Builds a new instance bound to the given continuation, which the coroutine machinery
            // needs for each start.
            return (Continuation<Unit>) (Continuation) new FetchVideoFilesTask((Continuation) completion);
        }

        @Override
        public Object invoke(Object p1, Object p2) {
            // Runs the body directly on a new instance and returns Unit, so the fetch finishes
            // within this call.
            FetchVideoFilesTask fetchVideoFilesTask = new FetchVideoFilesTask((Continuation) p2);
            Unit unit = Unit.INSTANCE;
            fetchVideoFilesTask.invokeSuspend(unit);
            return Unit.INSTANCE;
        }

        @Override
        public final Object invokeSuspend(Object p1) {
            // Rethrows first if the coroutine was resumed with a failure, so no fetch runs in that
            // case.
            ResultKt.throwOnFailure(p1);
            // Replaces the stored list rather than adding to it.
            videoFiles = fileFetchingTask.fetchVideoFilesByPath(null);
            // Uses postValue so this can run off the main thread; LiveData delivers the value to
            // observers on the main thread.
            videoFilesLiveData.postValue(videoFiles);
            return Unit.INSTANCE;
        }
    }
}
