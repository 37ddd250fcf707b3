/*
 * Coroutine body that recomputes the output info of each selected video from its original info
 * through the view model, keeps any existing trim range, caches the video paths and posts TRUE.
 * Videos without original info are skipped and keep their previous output info. Caching and
 * posting happen after the loop, so the signal means every eligible entry has already been
 * updated.
 */
package app.compress;

import kotlin.ResultKt;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

// Computes the compressed info of every selected video, keeping any trim range already set.
@DebugMetadata(c = "com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel$updateCompressedVideoInfo$1", f = "CompressViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCompressedVideoInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<Boolean> resultLiveData;
    public final CompressViewModel viewModel;

    public UpdateCompressedVideoInfoCoroutine(CompressViewModel viewModel, MutableLiveData<Boolean> resultLiveData, Continuation<? super UpdateCompressedVideoInfoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateCompressedVideoInfoCoroutine(viewModel, resultLiveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        UpdateCompressedVideoInfoCoroutine coroutine = new UpdateCompressedVideoInfoCoroutine(viewModel, resultLiveData, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Log.e("CompressViewModel", "updateCompressedVideoInfo: selectedVideos : " + viewModel.videoFiles);

        for (VideoFile videoFile : viewModel.videoFiles) {
            VideoInfo originalVideoInfo = videoFile.getOriginalVideoInfo();
            // Without original info there is nothing to derive from, so this video is left as it
            // was.
            if (originalVideoInfo != null) {
                VideoInfo compressedVideoInfo = this.viewModel.getCompressedVideoInfo(originalVideoInfo);
                VideoInfo outputVideoInfo = videoFile.getOutputVideoInfo();
                // Start and end are read from the previous output info before that info is
                // replaced below.
                Time startTime = outputVideoInfo != null ? outputVideoInfo.getStartTime() : null;
                VideoInfo outputVideoInfo2 = videoFile.getOutputVideoInfo();
                Time endTime = outputVideoInfo2 != null ? outputVideoInfo2.getEndTime() : null;
                // The range is kept only when both ends exist. For example, a previous output of
                // 00:05 to 00:20 carries over together with its trim or cut status, while a start
                // with no end is dropped.
                if (!(startTime == null || endTime == null)) {
                    compressedVideoInfo.setStartTime(startTime);
                    compressedVideoInfo.setEndTime(endTime);
                    // outputVideoInfo is non-null here because startTime was read from it.
                    compressedVideoInfo.setTrimOrCutStatus(outputVideoInfo.getTrimOrCutStatus());
                }
                // The new info is stored whether or not a range was copied, replacing any earlier
                // output info.
                videoFile.setOutputVideoInfo(compressedVideoInfo);
                Log.e("CompressViewModel", "updateCompressedVideoInfo: compressedVideoInfo : " + compressedVideoInfo);
            }
        }

        viewModel.appPrefs.cacheVideoPaths(viewModel.videoFiles);

        // Only TRUE is posted, not the list, and observers receive it later on the main thread.
        resultLiveData.postValue(Boolean.TRUE);


        return Unit.INSTANCE;
    }
}
