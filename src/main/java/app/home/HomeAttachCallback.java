package app.home;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Lifecycle hook that opens the home screen when the activity attaches; repeat attaches are
 * absorbed by inject's guard.
 */
public class HomeAttachCallback implements OnContextAvailableListener {

    public final HomeActivityBase base;

    public HomeAttachCallback(HomeActivityBase base) {
        this.base = base;
    }

    @Override
    public void onContextAvailable(Context context) {
        base.inject();
    }
}
