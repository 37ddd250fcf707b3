/*
 * Coroutine body that restores the stored video selection into the compress view model and probes
 * the original media info of each video. When appPrefs returns a non-empty collection, that
 * collection becomes videoFiles. Each entry is then unselected, its URI is turned into an
 * FFmpegKit SAF read parameter, a new VideoCompressor probes it, and the result is stored as the
 * entry's original info. The current videoFiles is posted in every case, so a missing or empty
 * store republishes the list the view model already held. Probing runs one video after another
 * within the single invokeSuspend call.
 */
package app.compress;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import app.compression.VideoCompressor;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.TypeIntrinsics;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Loads the stored videos into the view model and probes the original info of each one.
@DebugMetadata(c = "com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel$fetchChosenVideosToCompress$1", f = "CompressViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchChosenVideosCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<List<VideoFile>> selectedVideosLiveData;
    public final CompressViewModel viewModel;

    public FetchChosenVideosCoroutine(CompressViewModel viewModel, MutableLiveData<List<VideoFile>> selectedVideosLiveData, Continuation<? super FetchChosenVideosCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
        this.selectedVideosLiveData = selectedVideosLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new FetchChosenVideosCoroutine(viewModel, selectedVideosLiveData, (Continuation) completion);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        FetchChosenVideosCoroutine coroutine = new FetchChosenVideosCoroutine(viewModel, selectedVideosLiveData, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If a failure was passed in as the resume value, it is rethrown before preferences are
        // read.
        ResultKt.throwOnFailure(result);

        Collection<VideoFile> collection = viewModel.appPrefs.getSelectedVideos();
        // Null and empty are treated the same way: the view model's list is left unchanged.
        if (collection != null && !collection.isEmpty()) {
            CompressViewModel compressViewModel = this.viewModel;
            // The stored collection is cast to a mutable List so it can serve as videoFiles.
            List list = TypeIntrinsics.asMutableList(collection);
            Objects.requireNonNull(compressViewModel);
            Intrinsics.checkNotNullParameter(list, "<set-?>");
            viewModel.videoFiles = list;
            CompressViewModel compressViewModel2 = this.viewModel;
            for (VideoFile videoFile : compressViewModel2.videoFiles) {
                // Selection flags are cleared, so restored videos start out unselected.
                videoFile.setSelected(false);
                Uri videoUri = Uri.parse(videoFile.getUriString());
                // FFmpegKit turns the content URI into a saf: parameter that FFmpeg can open for
                // reading.
                String pathFromUri = FFmpegKitConfig.getSafParameterForRead(compressViewModel2.app, videoUri);
                // A new compressor is built for each video; none is shared across iterations.
                VideoCompressor videoCompressor = new VideoCompressor(compressViewModel2.app);
                Intrinsics.checkNotNullExpressionValue(pathFromUri, "inputVideoPath");
                VideoInfo probeFileInfo = videoCompressor.probeFileInfo(pathFromUri, videoFile);
                Log.e("CompressViewModel", "fetchChosenVideosToCompress: videoInfo : " + probeFileInfo);
                // Each video's original info is replaced by the new probe result, even if one was
                // set before.
                videoFile.setOriginalVideoInfo(probeFileInfo);
            }
        }

        // Posts the same list object the view model holds, so observers see any later in-place
        // changes to its entries.
        selectedVideosLiveData.postValue(this.viewModel.videoFiles);


        return Unit.INSTANCE;
    }
}
