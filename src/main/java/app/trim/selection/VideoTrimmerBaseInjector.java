/*
 * Registers a context-available listener in its constructor so that inject() runs once a context
 * exists. The injected flag turns later calls into no-ops, so injectInto receives this activity
 * only once.
 */
package app.trim.selection;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerBaseActivity;

import app.base.BaseActivity;

public abstract class VideoTrimmerBaseInjector extends BaseActivity {

    public boolean injected = false;

    public VideoTrimmerBaseInjector() {
        addOnContextAvailableListener(new BaseTrimmerAttachListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((VideoTrimmerBaseInjectee) generatedComponent()).injectInto((VideoTrimmerBaseActivity) this);
        }
    }

}
