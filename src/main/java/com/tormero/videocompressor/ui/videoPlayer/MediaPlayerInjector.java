package com.tormero.videocompressor.ui.videoPlayer;

/**
 * Implemented by the activity component; MediaPlayerActivity.inject casts its component to it.
 */
public interface MediaPlayerInjector {
    void inject(MediaPlayerActivity mediaPlayerActivity);
}
