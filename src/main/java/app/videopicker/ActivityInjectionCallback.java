package app.videopicker;

import android.content.Context;

/**
 * Runs the activity's injection when called; the context argument is not used.
 */
public class ActivityInjectionCallback implements b.b_2 {

    public final InjectableVideoPickerActivity activity;

    public ActivityInjectionCallback(InjectableVideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        activity.inject();
    }
}
