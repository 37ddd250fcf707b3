/*
 * Registers an attach listener at construction so that inject() runs when a context exists. The
 * flag, set before injectInto, stops repeat injection. The cast requires the instance to be a
 * VideoTrimmerWithoutCompression.
 */
package app.trim.selection;

import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import app.base.BaseActivity;

public abstract class VideoTrimmerWithoutCompressionInjector extends BaseActivity {

    public boolean injected = false;

    public VideoTrimmerWithoutCompressionInjector() {
        addOnContextAvailableListener(new TrimmerNoCompressionAttachListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((VideoTrimmerWithoutCompressionInjectee) generatedComponent()).injectInto((VideoTrimmerWithoutCompression) this);
        }
    }

}
