/*
 * Registers a context-available listener when the activity is constructed, so inject runs during
 * activity creation and fills the activity from its generated component at most once per instance.
 */
package app.audio.selection;

import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;

import app.base.BaseActivity;

public abstract class InjectableActivity extends BaseActivity {
    public boolean injected = false;

    public InjectableActivity() {
        addOnContextAvailableListener(new ActivityAttachCallback(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            this.injected = true;
            ((VideoToAudioInjector) generatedComponent()).inject((VideoToAudioActivity) this);
        }
    }
}
