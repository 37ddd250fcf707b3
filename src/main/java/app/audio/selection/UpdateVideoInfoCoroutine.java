package app.audio.selection;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import android.util.Log;

import androidx.lifecycle.u_2;

import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import md.x_2;

// Stores the view model's current video list and reports completion.
@DebugMetadata(c = "com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel$updateVideoInfo$1", f = "VideoToAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateVideoInfoCoroutine extends SuspendLambda implements Function2 {
    public final VideoToAudioViewModel viewModel;
    public final u_2<Boolean> resultLiveData;

    public UpdateVideoInfoCoroutine(VideoToAudioViewModel viewModel, u_2<Boolean> resultLiveData, Continuation<? super UpdateVideoInfoCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateVideoInfoCoroutine(viewModel, resultLiveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        x_2 scope = (x_2) receiver;
        Continuation completion = (Continuation) continuation;
        // The body has no suspension point, so the result is already set when j returns.
        UpdateVideoInfoCoroutine coroutine = new UpdateVideoInfoCoroutine(viewModel, resultLiveData, completion);
        Unit unit = Unit.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Log.e("VideoToAudioViewModel", "updateCompressedVideoInfo: selectedVideos : " + viewModel.videoFiles);
        // The current list is written back unchanged, so the store matches the view model's
        // videoFiles.
        viewModel.getVideoStore().setSelectedVideos(viewModel.videoFiles);
        // Always reports TRUE; there is no failure path, so observers treat any emission as
        // completion.
        resultLiveData.j(Boolean.TRUE);


        return Unit.a;
    }
}
