package comparison;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonViewModel;

import java.util.ArrayList;
import java.util.List;

// Looks up the original and the output file of the comparison screen and posts them, original first.
public final class LoadVideoFilesBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OutputComparisonViewModel viewModel;
    public final String originalUri;
    public final String outputUri;
    public final ArrayList<VideoFile> videoFiles;
    public final MutableLiveData<List<VideoFile>> resultLiveData;

    public LoadVideoFilesBlock(OutputComparisonViewModel viewModel, String originalUri, String outputUri, ArrayList<VideoFile> videoFiles, MutableLiveData<List<VideoFile>> resultLiveData, Continuation<? super LoadVideoFilesBlock> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.originalUri = originalUri;
        this.outputUri = outputUri;
        this.videoFiles = videoFiles;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LoadVideoFilesBlock(viewModel, originalUri, outputUri, videoFiles, resultLiveData, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object receiver, Object continuation) {
        // The body has no suspension point, so it runs to the end here.
        LoadVideoFilesBlock coroutine = new LoadVideoFilesBlock(viewModel, originalUri, outputUri, videoFiles, resultLiveData, (Continuation) continuation);
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The original is always a video. The output of a video-to-audio run (purpose 2) is an
        // audio file, so it is read through the audio fetcher.
        videoFiles.addAll(viewModel.videoRepository.fetchVideoFiles(originalUri));
        if (viewModel.videoProcessPurpose == 2) {
            videoFiles.addAll(viewModel.audioDataFetcher.fetchAudioFiles(outputUri));
        } else {
            videoFiles.addAll(viewModel.videoRepository.fetchVideoFiles(outputUri));
        }
        resultLiveData.postValue(videoFiles);
        return Unit.INSTANCE;
    }
}
