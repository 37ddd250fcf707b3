// Stand-in for com.cody.evrato.activity.MainActivity, a hook class of the outside wrapper the app was
// shipped in (its launch hook and its "VIP" banner, an ad slot shown to users without premium). The
// wrapper is not part of this project and no ad SDK is; these are the two static hooks HomeActivity
// calls, written from that caller: nothing is launched and the banner slot stays empty.
package com.cody.evrato.activity;

import android.app.Activity;
import android.util.Log;

public final class MainActivity {

    private MainActivity() {
    }

    /** Called once the app's main screen has been created. */
    public static void onMainLaunch(Activity activity) {
        Log.d("MainActivity", "onMainLaunch: " + activity.getClass().getSimpleName());
    }

    /** Called with the container the banner would be placed in; with no ad SDK it is left empty. */
    public static void setupForVipBanner(Activity activity, int containerId) {
        Log.d("MainActivity", "setupForVipBanner: no banner for " + activity.getResources().getResourceEntryName(containerId));
    }
}
