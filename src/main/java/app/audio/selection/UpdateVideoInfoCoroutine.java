/*
 * Coroutine body that stores the view model's videoFiles through appPrefs.cacheVideoPaths, then
 * posts TRUE on the caller's LiveData to signal completion. create and invoke each build a fresh
 * instance that carries the same view model and LiveData. invoke runs the body at once because the
 * body has no suspension points, so the whole step finishes within that one call.
 */
package app.audio.selection;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

// Stores the view model's current video list and reports completion.
@DebugMetadata(c = "com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel$updateVideoInfo$1", f = "VideoToAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateVideoInfoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoToAudioViewModel viewModel;
    public final MutableLiveData<Boolean> resultLiveData;

    public UpdateVideoInfoCoroutine(VideoToAudioViewModel viewModel, MutableLiveData<Boolean> resultLiveData, Continuation<? super UpdateVideoInfoCoroutine> continuation) {
        // Arity 2 matches the (scope, continuation) shape of Function2.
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
        CoroutineScope scope = (CoroutineScope) receiver;
        Continuation completion = (Continuation) continuation;
        UpdateVideoInfoCoroutine coroutine = new UpdateVideoInfoCoroutine(viewModel, resultLiveData, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // If a failure was passed in as the resume value, it is rethrown here before any work is
        // done.
        ResultKt.throwOnFailure(result);
        Log.e("VideoToAudioViewModel", "updateCompressedVideoInfo: selectedVideos : " + viewModel.videoFiles);
        // Caching happens before the post, so an observer that receives TRUE can rely on the paths
        // already being stored.
        viewModel.appPrefs.cacheVideoPaths(viewModel.videoFiles);
        // postValue can be called from a background thread; observers receive the value later on
        // the main thread.
        resultLiveData.postValue(Boolean.TRUE);


        return Unit.INSTANCE;
    }
}
