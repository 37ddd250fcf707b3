package app.trim;

import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewViewModel;

import java.util.TimerTask;

/**
 * Timer task that posts the current wall-clock time to the view model's position LiveData each
 * time it runs. It uses postValue because timer threads are not the main thread, and observers
 * receive the value on the main thread.
 */
public final class PlaybackProgressTask extends TimerTask {
    public final VideoTrimPreviewViewModel viewModel;

    public PlaybackProgressTask(VideoTrimPreviewViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.positionLiveData.postValue(System.currentTimeMillis());
    }
}
