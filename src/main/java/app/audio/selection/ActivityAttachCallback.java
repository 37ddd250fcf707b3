/*
 * Forwards AndroidX's context-available callback to InjectableActivity.inject, so injection runs
 * as soon as the activity receives its context; it holds only that activity.
 */
package app.audio.selection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Runs the activity's injection once a context is available.
public class ActivityAttachCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityAttachCallback(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }
}
