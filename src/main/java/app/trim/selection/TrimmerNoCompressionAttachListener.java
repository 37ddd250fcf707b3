package app.trim.selection;

import android.content.Context;

import callbacks.ActivityLifecycleCallback;

/**
 * Forwards the attach callback to the injector, so injection runs once the activity has a context.
 */
public class TrimmerNoCompressionAttachListener implements ActivityLifecycleCallback {

    public final VideoTrimmerWithoutCompressionInjector injector;

    public TrimmerNoCompressionAttachListener(VideoTrimmerWithoutCompressionInjector injector) {
        this.injector = injector;
    }

    @Override
    public void onAttach(Context context) {
        injector.inject();
    }
}
