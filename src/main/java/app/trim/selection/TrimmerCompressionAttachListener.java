/*
 * Calls inject() on the compression trimmer injector when the activity's context becomes
 * available; the Context passed to the callback is ignored.
 */
package app.trim.selection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class TrimmerCompressionAttachListener implements OnContextAvailableListener {

    public final VideoTrimmerWithCompressionInjector injector;

    public TrimmerCompressionAttachListener(VideoTrimmerWithCompressionInjector injector) {
        this.injector = injector;
    }

    @Override
    public void onContextAvailable(Context context) {
        injector.inject();
    }
}
