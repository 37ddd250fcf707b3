/*
 * Contract that InjectableActivity casts its generated component to for injection.
 */
package app.audio.selection;

import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;

public interface VideoToAudioInjector {
    void inject(VideoToAudioActivity videoToAudioActivity);
}
