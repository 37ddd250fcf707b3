/*
 * Applies a folder's current selected flag to every video in it. The folder's files are fetched
 * again through VideoFetcher. Each file's uri is written into the view model's selectedFiles map
 * with that flag, and selectedVideos gains or loses those files. The folder's flag is only read,
 * never changed, so it must already hold the wanted state when this runs. True is posted to the
 * given LiveData once every file has been handled.
 */
package app.videopicker.background;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFolder;
import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel;

import app.media.VideoFetcher;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel$toggleSelectionForVideoFolder$1", f = "VideoPickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class ToggleFolderSelectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoFolder folder;
    public final VideoPickerViewModel viewModel;
    public final MutableLiveData<Boolean> resultLiveData;

    public ToggleFolderSelectionCoroutine(VideoFolder videoFolder, VideoPickerViewModel videoPickerViewModel, MutableLiveData<Boolean> resultLiveData, Continuation<? super ToggleFolderSelectionCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.folder = videoFolder;
        this.viewModel = videoPickerViewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ToggleFolderSelectionCoroutine(this.folder, this.viewModel, this.resultLiveData, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((ToggleFolderSelectionCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        String relativePath = this.folder.getRelativePath();
        VideoFetcher videoFetcher = this.viewModel.fileFetchingTask;
        if (videoFetcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileFetchingTask");
            // fileFetchingTask must be set on the view model first, or this throws before any
            // selection changes.
            throw null;
        }
        ArrayList<VideoFile> folderFiles = videoFetcher.fetchVideoFilesByPath(relativePath);
        // The flag is read once, so every file in this run gets the same value even if the folder
        // object changes during the loop.
        boolean isSelected = this.folder.isSelected();
        Iterator<VideoFile> it = folderFiles.iterator();
        while (it.hasNext()) {
            VideoFile videoFile = it.next();
            Boolean selectedValue = Boolean.valueOf(isSelected);
            // Every file gets an entry, false as well as true, so deselecting records false
            // instead of removing the key. A map of this shape, uri string to Boolean, is what
            // FetchVideoFilesCoroutine takes as its restored selection.
            this.viewModel.selectedFiles.put(videoFile.getUriString(), selectedValue);
            VideoPickerViewModel videoPickerViewModel = this.viewModel;
            if (isSelected) {
                // The uri check keeps selectedVideos free of duplicates, even of a copy chosen
                // elsewhere with another flag, so selecting twice adds nothing.
                if (videoPickerViewModel.selectedVideos.stream().noneMatch(v -> v.getUriString().equals(videoFile.getUriString()))) {
                    this.viewModel.selectedVideos.add(videoFile);
                }
            } else {
                // Matched by uri, so a copy chosen elsewhere (with its own flag) goes too.
                this.viewModel.selectedVideos.removeIf(v -> v.getUriString().equals(videoFile.getUriString()));
            }
        }
        // Posted only after the loop, so an observer sees the folder's selection in full, never
        // partly applied.
        this.resultLiveData.postValue(true);
        return Unit.INSTANCE;
    }
}
