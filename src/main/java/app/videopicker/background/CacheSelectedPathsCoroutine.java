/*
 * Caches the picker's chosen videos and then signals completion: the body passes the view model's
 * selectedVideos list to appPrefs.cacheVideoPaths, then posts true to a LiveData supplied by the
 * caller. The instance keeps the view model and that LiveData. create copies both into a new
 * instance bound to the given completion. invoke builds that copy and runs invokeSuspend once with
 * Unit, and the body runs straight through without suspending.
 */
package app.videopicker.background;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoPicker.viewmodel.VideoPickerViewModel$cacheSelectedVideoPaths$1", f = "VideoPickerViewModel.kt", l = {}, m = "invokeSuspend")
public final class CacheSelectedPathsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final VideoPickerViewModel viewModel;
    public final MutableLiveData<Boolean> resultLiveData;

    public CacheSelectedPathsCoroutine(VideoPickerViewModel videoPickerViewModel, MutableLiveData<Boolean> resultLiveData, Continuation<? super CacheSelectedPathsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoPickerViewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new CacheSelectedPathsCoroutine(this.viewModel, this.resultLiveData, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        return ((CacheSelectedPathsCoroutine) (Continuation) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // If the resumed result carries a failure, it is rethrown here, so the caching step never
        // runs after an exception has been passed in.
        ResultKt.throwOnFailure(result);
        this.viewModel.appPrefs.cacheVideoPaths(this.viewModel.selectedVideos);
        // postValue, unlike setValue, may be called off the main thread. Observers receive true
        // only after cacheVideoPaths has returned.
        this.resultLiveData.postValue(true);
        return Unit.INSTANCE;
    }
}
