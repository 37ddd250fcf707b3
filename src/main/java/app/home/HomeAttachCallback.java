package app.home;

import android.content.Context;

import app.lifecycle.ActivityLifecycleCallback;

/**
 * Lifecycle hook that opens the home screen when the activity attaches; repeat attaches are
 * absorbed by openHome's guard.
 */
public class HomeAttachCallback implements ActivityLifecycleCallback {

    public final HomeActivityBase base;

    public HomeAttachCallback(HomeActivityBase base) {
        this.base = base;
    }

    @Override
    public void onAttach(Context context) {
        base.openHome();
    }
}
