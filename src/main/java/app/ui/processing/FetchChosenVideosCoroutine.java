/*
 * Coroutine body that prepares the view model for a compression run: it loads the chosen videos
 * from saved preferences, turns each into a Uri, builds one progress entry per video and posts the
 * selection to a LiveData. It writes three shared view model fields, selectedVideos, selectedUris
 * and compressProgressList, so code reading them depends on this having run first. create and
 * invoke each build a new instance around the same view model and LiveData, and invoke runs the
 * body at once because it never suspends.
 */
package app.ui.processing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import util.FileNameUtils;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel$fetchChosenVideosToCompress$1", f = "VideoProcessingViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchChosenVideosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoProcessingViewModel viewModel;
    public final MutableLiveData<List<VideoFile>> videosData;

    public FetchChosenVideosCoroutine(
            VideoProcessingViewModel videoProcessingViewModel,
            MutableLiveData<List<VideoFile>> videosData,
            Continuation<? super FetchChosenVideosCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoProcessingViewModel;
        this.videosData = videosData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchChosenVideosCoroutine(this.viewModel, this.videosData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        FetchChosenVideosCoroutine coroutine = new FetchChosenVideosCoroutine(this.viewModel, this.videosData, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Collection collection = this.viewModel.appPrefs.getSelectedVideos();
        // A null or empty saved selection leaves the view model's current selectedVideos as they
        // are instead of clearing them.
        if (collection != null && !collection.isEmpty()) {
            VideoProcessingViewModel videoProcessingViewModel = this.viewModel;
            // asMutableList casts the collection to a mutable List, throwing ClassCastException if
            // it is a read-only Kotlin collection.
            List selected = TypeIntrinsics.asMutableList(collection);
            videoProcessingViewModel.selectedVideos = selected;
        }
        // selectedUris is only appended to here, never cleared, so new Uris follow whatever it
        // already held, in selectedVideos order.
        for (VideoFile videoFile : this.viewModel.selectedVideos) {
            // Stored strings are content URIs in scoped storage, plain file paths otherwise.
            Uri uri = FileNameUtils.isScopedStorage() ? Uri.parse(videoFile.getUriString()) : Uri.fromFile(new File(videoFile.getUriString()));
            List<Uri> list = this.viewModel.selectedUris;
            list.add(uri);
        }
        VideoProcessingViewModel videoProcessingViewModel2 = this.viewModel;
        StringBuilder sb = new StringBuilder();
        sb.append("fetchChosenVideosToCompress: selectedVideos : ");
        sb.append(videoProcessingViewModel2.selectedVideos);
        Log.e("VideoCompressingViewMod", sb.toString());
        VideoProcessingViewModel videoProcessingViewModel3 = this.viewModel;
        // The progress list is replaced rather than appended, so each run starts from a fresh list
        // whose entries line up one to one with selectedVideos.
        videoProcessingViewModel3.compressProgressList = new ArrayList<>();
        for (VideoFile videoFile2 : videoProcessingViewModel3.selectedVideos) {
            // Title, relative path, uri string and size come from the video; the remaining numeric
            // fields start at zero and the last string is empty.
            CompressProgress progress = new CompressProgress(videoFile2.getTitle(), videoFile2.getRelativePath(),
                    videoFile2.getUriString(), 0, videoFile2.getSizeInBytes(), 0L, 0L, 0L, "");
            videoProcessingViewModel3.compressProgressList.add(progress);
        }
        // Posts the view model's list, which is the earlier selection if no saved one was found
        // above.
        this.videosData.postValue(this.viewModel.selectedVideos);
        return Unit.INSTANCE;
    }
}
