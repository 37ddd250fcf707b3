package app.output;

import android.content.Context;

/**
 * Registered by the activity's constructor. When called with a context, it injects the activity.
 */
public class ContextInjectionCallback implements b.b_2 {
    public final HiltOutputActivity activity;

    public ContextInjectionCallback(HiltOutputActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.inject();
    }
}
