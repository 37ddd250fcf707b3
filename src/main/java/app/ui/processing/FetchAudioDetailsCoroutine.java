/*
 * Coroutine body that asks the view model's audio fetcher for the audio files at one path and
 * publishes the first match to a LiveData. The view model, path and target LiveData are fixed at
 * construction; create and invoke each build a fresh instance around them with a new continuation.
 * invokeSuspend has no suspension points, so the whole lookup runs to the end on the thread that
 * starts the coroutine. postValue hands the result over to the main thread, so this may run on a
 * background dispatcher.
 */
package app.ui.processing;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel;

import app.media.AudioDataFetcher;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

@DebugMetadata(c = "com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel$fetchAudioDetails$1", f = "VideoProcessingViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchAudioDetailsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableLiveData<VideoFile> videoFileData;
    public final VideoProcessingViewModel viewModel;
    public final String path;

    public FetchAudioDetailsCoroutine(
            VideoProcessingViewModel videoProcessingViewModel,
            String str,
            MutableLiveData<VideoFile> videoFileData,
            Continuation<? super FetchAudioDetailsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = videoProcessingViewModel;
        this.path = str;
        this.videoFileData = videoFileData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchAudioDetailsCoroutine(this.viewModel, this.path, this.videoFileData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object continuation) {
        // The first argument is ignored; the body runs at once on the new instance and Unit is
        // returned, since nothing here ever suspends.
        FetchAudioDetailsCoroutine coroutine = new FetchAudioDetailsCoroutine(this.viewModel, this.path, this.videoFileData, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when resumed with a failed Result; a successful value carries nothing used
        // below.
        ResultKt.throwOnFailure(obj);
        AudioDataFetcher audioDataFetcher = this.viewModel.audioDataFetcher;
        ArrayList arrayList = audioDataFetcher.fetchAudioFiles(this.path);
        // An empty list posts nothing, so observers keep their last value; when several files
        // match, only index 0 is posted.
        if (!arrayList.isEmpty()) {
            ((MutableLiveData) this.videoFileData).postValue(arrayList.get(0));
        }
        return Unit.INSTANCE;
    }
}
