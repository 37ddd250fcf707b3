package app.trim;

import app.base.BaseActivity;

import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewActivity;

/**
 * Injects VideoTrimPreviewActivity once, through a callback added in the constructor that runs
 * when the context becomes available. The flag stops repeat injection, and the cast requires this
 * class to be a VideoTrimPreviewActivity.
 */
public abstract class HiltTrimPreviewActivity extends BaseActivity {
    public boolean injected = false;

    public HiltTrimPreviewActivity() {
        addOnContextAvailableListener(new ContextInjectionCallback(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((TrimPreviewInjector) generatedComponent()).injectActivity((VideoTrimPreviewActivity) this);
        }
    }
}
