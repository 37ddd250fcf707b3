/*
 * Logs every incoming message at verbose level when the FirebaseCrashlytics tag allows it, then
 * hands the event name and its params bundle to one of two assignable receivers.
 */
package app.crashlytics;

import android.os.Bundle;
import android.util.Log;

import java.util.Locale;

/**
 * Forwards analytics events to the receiver that matches the event's origin.
 */
public class AnalyticsListener implements e8.a_2.b_2 {

  public j8.b_2 clxReceiver;
  public j8.b_2 defaultReceiver;

  public void a(int i, Bundle bundle) {
    final String message = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", i, bundle);
    if (Log.isLoggable("FirebaseCrashlytics", 2)) {
      Log.v("FirebaseCrashlytics", message, null);
    }
    String string = bundle.getString("name");
    // The bundle must be non-null, and a message without a name is dropped. Missing params become
    // an empty bundle, which goes to defaultReceiver. For example, params with _o set to clx reach
    // clxReceiver.e(name, params), and a null receiver drops the event.
    if (string != null) {
      Bundle bundle2 = bundle.getBundle("params");
      if (bundle2 == null) {
        bundle2 = new Bundle();
      }
      j8.b_2 clxReceiver = "clx".equals(bundle2.getString("_o"))? this.clxReceiver : defaultReceiver;
      if (clxReceiver != null) {
        clxReceiver.e(string, bundle2);
      }
    }
  }
}
