/*
 * Loads the videos chosen for compression from app preferences on the view model's coroutine scope
 * and posts them to a LiveData. When the stored list is non-empty, it replaces the view model's
 * selectedVideos. Each video then has its selected flag cleared and is probed with FFmpegKit to
 * fill in its original video info. The list is posted in either case.
 */
package app.convert;

import android.net.Uri;
import android.util.Log;

import kotlin.ResultKt;

import app.compression.VideoCompressor;
import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.TypeIntrinsics;
import androidx.lifecycle.MutableLiveData;

// Copies the selected videos into the view model and probes the original video info of each one.
@DebugMetadata(c = "com.tormero.videocompressor.ui.convertVideo.ConvertViewModel$fetchChosenVideosToCompress$1", f = "ConvertViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchChosenVideosTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ConvertViewModel viewModel;
    public final MutableLiveData<List<VideoFile>> chosenVideos;

    public FetchChosenVideosTask(ConvertViewModel convertViewModel, MutableLiveData<List<VideoFile>> chosenVideos, Continuation<? super FetchChosenVideosTask> continuation) {
        // Arity 2 matches Function2; invoke ignores its first argument and uses the second as the
        // continuation.
        super(2, (Continuation) continuation);
        this.viewModel = convertViewModel;
        this.chosenVideos = chosenVideos;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchChosenVideosTask(this.viewModel, this.chosenVideos, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;
        // Each call runs a fresh copy bound to the given continuation and executes the whole body
        // at once, since invokeSuspend has no suspension point, then returns Unit.
        FetchChosenVideosTask task = new FetchChosenVideosTask(this.viewModel, this.chosenVideos, continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        Collection collection = this.viewModel.appPrefs.getSelectedVideos();
        // Null or empty preferences skip the probing, and the view model keeps its current
        // selectedVideos, which are posted below unchanged.
        if (collection != null && !collection.isEmpty()) {
            ConvertViewModel convertViewModel = this.viewModel;
            List list = TypeIntrinsics.asMutableList(collection);
            convertViewModel.selectedVideos = list;
            ConvertViewModel model = this.viewModel;
            for (VideoFile video : model.selectedVideos) {
                video.setSelected(false);
                Uri uri = Uri.parse(video.getUriString());
                // Converts the content Uri into a path FFmpegKit can open for reading.
                String inputVideoPath = FFmpegKitConfig.getSafParameterForRead(model.app, uri);
                // A new compressor for each video; probing runs synchronously inside the loop, so
                // a long list delays the post below.
                VideoCompressor compressor = new VideoCompressor(model.app);
                VideoInfo videoInfoResult = compressor.probeFileInfo(inputVideoPath, video);
                Log.e("ConvertViewModel", "fetchChosenVideosToCompress: inputVideoPath : " + inputVideoPath + ", , uri : " + video.getUriString() + " for title : " + video.getTitle());
                video.setOriginalVideoInfo(videoInfoResult);
            }
        }
        // postValue hands the value to the main thread, so it works from the coroutine's thread;
        // it posts the view model's list object itself.
        this.chosenVideos.postValue(this.viewModel.selectedVideos);
        return Unit.INSTANCE;
    }
}
