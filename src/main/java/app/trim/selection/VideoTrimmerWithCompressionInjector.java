/*
 * Registers an attach listener at construction so that inject() runs when a context is available.
 * The flag is set before injectInto, so any later call returns immediately. This requires the
 * instance to be a VideoTrimmerWithCompression.
 */
package app.trim.selection;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import app.base.BaseActivity;

public abstract class VideoTrimmerWithCompressionInjector extends BaseActivity {

    public boolean injected = false;

    public VideoTrimmerWithCompressionInjector() {
        addOnContextAvailableListener(new TrimmerCompressionAttachListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((VideoTrimmerWithCompressionInjectee) generatedComponent())
                    .injectInto((VideoTrimmerWithCompression) this);
        }
    }

}
