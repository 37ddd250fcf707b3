/*
 * Forwards the activity's context-available callback to the base trimmer injector's inject(); the
 * Context argument itself is never used, only the moment the callback fires.
 */
package app.trim.selection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class BaseTrimmerAttachListener implements OnContextAvailableListener {

    public final VideoTrimmerBaseInjector injector;

    public BaseTrimmerAttachListener(VideoTrimmerBaseInjector injector) {
        this.injector = injector;
    }

    @Override
    public void onContextAvailable(Context context) {
        injector.inject();
    }
}
