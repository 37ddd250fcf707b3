/*
 * Loads the videos under one folder path through the view model's VideoFetcher and gives each file
 * back its earlier selected flag from a map keyed by uri string. The list is then published
 * through videoFilesLiveData. The fetched list replaces videoFiles on the view model, so
 * SortVideoFilesCoroutine later reorders this same list. create and invoke rebuild the coroutine
 * with the same view model, path and map, then run invokeSuspend straight through.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel;

import app.media.VideoFetcher;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoFilesViewModel$fetchVideoFilesFromFolder$1", f = "VideoFilesViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchVideoFilesCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFilesViewModel viewModel;
    public final String path;
    // Earlier selection keyed by uri string. It may be null, and then every loaded file starts
    // unselected.
    public final Map<String, Boolean> restoredSelection;

    public FetchVideoFilesCoroutine(VideoFilesViewModel videoFilesViewModel, String path, Map<String, Boolean> restoredSelection, Continuation<? super FetchVideoFilesCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoFilesViewModel;
        this.path = path;
        this.restoredSelection = restoredSelection;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FetchVideoFilesCoroutine(this.viewModel, this.path, this.restoredSelection, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((FetchVideoFilesCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        VideoFilesViewModel videoFilesViewModel = this.viewModel;
        VideoFetcher videoFetcher = videoFilesViewModel.fileFetchingTask;
        // fileFetchingTask must be set on the view model before this coroutine runs. If it is not,
        // an UninitializedPropertyAccessException is thrown and nothing is posted.
        if (videoFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileFetchingTask");
            throw null;
        }
        videoFilesViewModel.videoFiles = videoFetcher.fetchVideoFilesByPath(this.path);
        Iterable<VideoFile> videoFiles = this.viewModel.videoFiles;
        Map<String, Boolean> restoredSelection = this.restoredSelection;

        for (VideoFile videoFile : videoFiles) {
            // A null map or a missing key gives false. For example, the map {uriA: true} over
            // files uriA and uriB leaves uriA selected and clears uriB. Every flag is written, so
            // no value from an earlier load survives.
            Boolean wasSelected = restoredSelection != null ? restoredSelection.get(videoFile.getUriString()) : null;
            videoFile.setSelected(wasSelected != null ? wasSelected.booleanValue() : false);
        }
        VideoFilesViewModel updatedViewModel = this.viewModel;
        // The list posted is the object stored in videoFiles, not a copy.
        updatedViewModel.videoFilesLiveData.postValue(updatedViewModel.videoFiles);
        return Unit.INSTANCE;
    }
}
