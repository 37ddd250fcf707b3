/*
 * Coroutine body that stores the view model's video list through appPrefs.cacheVideoPaths and then
 * posts true to the given LiveData, so observers learn the step finished. create and invoke each
 * build a fresh instance bound to the supplied continuation, and invoke runs invokeSuspend on that
 * instance at once. The body never suspends, so the whole step completes within that single call.
 */
package velnera;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.tormero.videocompressor.ui.velneRa.VelneRaViewModel$updateCompressedVideoInfo$1", f = "VelneRaViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateCompressedVideoInfoAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Both fields are set once in the constructor and passed on to every new instance built by
    // create or invoke.
    public final VelneRaViewModel viewModel;
    public final MutableLiveData<Boolean> result;

    public UpdateCompressedVideoInfoAction(VelneRaViewModel velneRaViewModel, MutableLiveData<Boolean> mutableLiveData, Continuation<? super UpdateCompressedVideoInfoAction> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = velneRaViewModel;
        this.result = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateCompressedVideoInfoAction(this.viewModel, this.result, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation completion = (Continuation) obj2;
        UpdateCompressedVideoInfoAction action = new UpdateCompressedVideoInfoAction(this.viewModel, this.result, completion);
        Unit unit = Unit.INSTANCE;
        // invokeSuspend is given Unit, a successful value, so throwOnFailure lets it through.
        action.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        VelneRaViewModel model;
        MutableLiveData<Boolean> liveData;
        // If the resumed value is a failed result, its exception is thrown here, before anything
        // is cached or posted.
        ResultKt.throwOnFailure(obj);
        Log.e("VelneRaViewMode", "updateCompressedVideoInfo: selectedVideos : " + this.viewModel.videoFiles);
        model = this.viewModel;
        // The list is read from the view model when the body runs, not when the action was
        // created.
        model.appPrefs.cacheVideoPaths(model.videoFiles);
        liveData = this.result;
        // This runs only after cacheVideoPaths returns; if that throws, postValue is never called.
        liveData.postValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
