/*
 * Runs the output activity's one-time injection as soon as the activity's context becomes
 * available, before the activity's own setup code uses injected fields.
 */
package app.output;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextInjectionCallback implements OnContextAvailableListener {
    public final HiltOutputActivity activity;

    public ContextInjectionCallback(HiltOutputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
