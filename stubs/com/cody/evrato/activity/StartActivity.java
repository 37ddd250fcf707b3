// Stand-in for com.cody.evrato.activity.StartActivity, a hook class of the outside wrapper the app was
// shipped in (its exit hook, called by HomeActivity when Back is pressed). The wrapper is not part of
// this project; written from that caller, the hook only records the event and leaves Back to the
// activity.
package com.cody.evrato.activity;

import android.app.Activity;
import android.util.Log;

public final class StartActivity {

    private StartActivity() {
    }

    /** Called when the user presses Back on the app's main screen. */
    public static void onEventExit(Activity activity) {
        Log.d("StartActivity", "onEventExit: " + activity.getClass().getSimpleName());
    }
}
