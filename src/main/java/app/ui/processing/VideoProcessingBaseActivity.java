/*
 * Registers, at construction, a listener that injects this activity once a context exists. The
 * injected flag turns any later inject call into a no-op.
 */
package app.ui.processing;

import app.base.BaseActivity;

import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

public abstract class VideoProcessingBaseActivity extends BaseActivity {
    public boolean injected;

    public VideoProcessingBaseActivity() {
        injected = false;
        addOnContextAvailableListener(new ProgressActivityCallback(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((ProcessingInjector) generatedComponent()).inject((VideoProcessingActivity) this);
        }
    }
}
