/*
 * Runs the loading of the chosen videos as a coroutine block. invoke ignores its scope argument
 * and passes the view model, the target LiveData and the continuation it receives to
 * fetchChosenVideosToCompress. It returns that call's result unchanged.
 */
package app.audio.selection;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

// The block VideoToAudioActivity launches to load the selection: it runs fetchChosenVideosToCompress.
public final class VideoToAudioFetchCoroutine implements Function2<Object, Object, Object> {
    public final VideoToAudioViewModel viewModel;
    public final MutableLiveData<List<VideoFile>> videosLiveData;

    /**
     * The constructor's continuation is not stored. The one given to invoke is the one used.
     */
    public VideoToAudioFetchCoroutine(VideoToAudioViewModel viewModel, MutableLiveData<List<VideoFile>> videosLiveData, Continuation<?> continuation) {
        this.viewModel = viewModel;
        this.videosLiveData = videosLiveData;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // The raw casts fit the typed LiveData and the untyped continuation to the helper's
        // parameters.
        return VideoToAudioFetchCoroutineKt.fetchChosenVideosToCompress(viewModel, (MutableLiveData) videosLiveData, (Continuation) continuation);
    }
}
