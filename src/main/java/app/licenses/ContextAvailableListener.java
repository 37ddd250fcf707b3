/*
 * Forwards the activity's context-available callback to its inject method, so the lifecycle, not
 * an explicit call, triggers injection.
 */
package app.licenses;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextAvailableListener implements OnContextAvailableListener {
  public final InjectableLicensesActivity activity;

  public ContextAvailableListener(InjectableLicensesActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
