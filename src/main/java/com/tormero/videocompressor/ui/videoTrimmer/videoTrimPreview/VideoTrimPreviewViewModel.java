package com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.common.base.BaseViewModel;

/**
 * Holds the previewed part (start and end in milliseconds) and the preview's ticker output:
 * PlaybackProgressTask posts the wall-clock time on every tick, and the screen's observer then
 * checks the player's position against trimEndTime.
 */
public final class VideoTrimPreviewViewModel extends BaseViewModel {

    public long trimStartTime;
    public long trimEndTime;
    public final MutableLiveData<Long> positionLiveData = new MutableLiveData<>();
}
