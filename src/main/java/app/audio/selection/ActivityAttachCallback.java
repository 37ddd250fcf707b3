package app.audio.selection;

import android.content.Context;

// Runs the activity's injection once a context is available.
public class ActivityAttachCallback implements b.b_2 {
    public final InjectableActivity activity;

    public ActivityAttachCallback(InjectableActivity activity) {
        this.activity = activity;
    }

    /**
     * The context is ignored. inject() guards against running twice.
     */
    @Override
    public void a(Context context) {
        activity.inject();
    }
}
