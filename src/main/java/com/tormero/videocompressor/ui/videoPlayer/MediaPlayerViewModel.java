/*
 * Holds the player state that MediaPlayerActivity reads and writes: output type, source URI
 * string, playback position and event logger.
 */
package com.tormero.videocompressor.ui.videoPlayer;

import com.tormero.videocompressor.common.base.BaseViewModel;

import app.billing.EventLogger;

public final class MediaPlayerViewModel extends BaseViewModel {
    public int outputType = 2;
    public EventLogger firebaseEventHelper;
    public String videoUri = "";
    public long playbackPosition;
}
