package app.ui.processing;

import androidx.lifecycle.u_2;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel;

import app.media.AudioDataFetcher;

import dd.p_2;

import java.util.ArrayList;

@zc.e_2(c = "com.tormero.videocompressor.ui.videoProcessing.VideoProcessingViewModel$fetchAudioDetails$1", f = "VideoProcessingViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchAudioDetailsCoroutine extends zc.h_2 implements p_2 {
    public final u_2<VideoFile> videoFileData;
    public final VideoProcessingViewModel viewModel;
    public final String path;

    public FetchAudioDetailsCoroutine(
            VideoProcessingViewModel videoProcessingViewModel,
            String str,
            u_2<VideoFile> videoFileData,
            xc.d_2<? super FetchAudioDetailsCoroutine> continuation) {
        super(2, (xc.d_2) continuation);
        this.viewModel = videoProcessingViewModel;
        this.path = str;
        this.videoFileData = videoFileData;
    }

    @Override
    public final xc.d_2<vc.l_2> b(Object obj, xc.d_2<?> continuation) {
        // Returns a new instance with the same fields bound to the given continuation; obj is
        // ignored.
        return (xc.d_2<vc.l_2>) (xc.d_2) new FetchAudioDetailsCoroutine(this.viewModel, this.path, this.videoFileData, (xc.d_2) continuation);
    }

    @Override
    public Object j(Object obj, Object continuation) {
        // Runs l on a fresh instance at once and always returns the unit value, whatever l
        // produced.
        FetchAudioDetailsCoroutine coroutine = new FetchAudioDetailsCoroutine(this.viewModel, this.path, this.videoFileData, (xc.d_2) continuation);
        vc.l_2 unit = vc.l_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object obj) {
        ab.e_2.g(obj);
        AudioDataFetcher audioDataFetcher = this.viewModel.audioDataFetchingTask;
        ArrayList arrayList = audioDataFetcher.fetchAudioFiles(this.path);
        if (!arrayList.isEmpty()) {
            ((u_2) this.videoFileData).j(arrayList.get(0));
        }
        return vc.l_2.a;
    }
}
