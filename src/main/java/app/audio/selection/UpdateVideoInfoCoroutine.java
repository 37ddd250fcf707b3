package app.audio.selection;

import android.util.Log;

import androidx.lifecycle.u_2;

import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import dd.p_2;

import md.x_2;

import vc.l_2;

import kotlin.coroutines.d_2;

import zc.e_2;
import zc.h_2;

// Stores the view model's current video list and reports completion.
@e_2(c = "com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel$updateVideoInfo$1", f = "VideoToAudioViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateVideoInfoCoroutine extends h_2 implements p_2 {
    public final VideoToAudioViewModel viewModel;
    public final u_2<Boolean> resultLiveData;

    public UpdateVideoInfoCoroutine(VideoToAudioViewModel viewModel, u_2<Boolean> resultLiveData, d_2<? super UpdateVideoInfoCoroutine> continuation) {
        super(2, (d_2) continuation);
        this.viewModel = viewModel;
        this.resultLiveData = resultLiveData;
    }

    @Override
    public final d_2<l_2> b(Object value, d_2<?> continuation) {
        return (d_2<l_2>) (d_2) new UpdateVideoInfoCoroutine(viewModel, resultLiveData, (d_2) continuation);
    }

    @Override
    public Object j(Object receiver, Object continuation) {
        x_2 scope = (x_2) receiver;
        d_2 completion = (d_2) continuation;
        // The body has no suspension point, so the result is already set when j returns.
        UpdateVideoInfoCoroutine coroutine = new UpdateVideoInfoCoroutine(viewModel, resultLiveData, completion);
        l_2 unit = l_2.a;
        coroutine.l(unit);
        return unit;
    }

    @Override
    public final Object l(Object result) {
        ab.e_2.g(result);
        Log.e("VideoToAudioViewModel", "updateCompressedVideoInfo: selectedVideos : " + viewModel.videoFiles);
        // The current list is written back unchanged, so the store matches the view model's
        // videoFiles.
        viewModel.getVideoStore().setSelectedVideos(viewModel.videoFiles);
        // Always reports TRUE; there is no failure path, so observers treat any emission as
        // completion.
        resultLiveData.j(Boolean.TRUE);


        return l_2.a;
    }
}
