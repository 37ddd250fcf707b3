/*
 * Runs the owning picker activity's injection as soon as a context becomes available;
 * InjectableVideoPickerActivity registers it in its constructor.
 */
package app.videopicker;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityInjectionCallback implements OnContextAvailableListener {

    public final InjectableVideoPickerActivity activity;

    public ActivityInjectionCallback(InjectableVideoPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
