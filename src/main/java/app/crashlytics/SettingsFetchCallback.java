/*
 * Continuation that, whenever task.k() is false, logs task.g() as the error under the
 * FirebaseCrashlytics tag; it always yields null.
 */
package app.crashlytics;

import android.util.Log;

import k6.h_2;

public class SettingsFetchCallback implements k6.a_2<Void, Object> {
  @Override
  public Object b(h_2<Void> task) {
    if (!task.k()) {
      Log.e("FirebaseCrashlytics", "Error fetching settings.", task.g());
    }
    return null;
  }
}
