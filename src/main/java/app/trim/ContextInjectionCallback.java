package app.trim;

import android.content.Context;

/**
 * Registered by the activity's constructor. When called with a context, it injects the activity.
 */
public class ContextInjectionCallback implements b.b_2 {
    public final HiltTrimPreviewActivity activity;

    public ContextInjectionCallback(HiltTrimPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.inject();
    }
}
