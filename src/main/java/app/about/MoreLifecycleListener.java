/*
 * Context-available listener, registered by MoreActivityBase's constructor, that calls the owner's
 * inject() when the activity gets its context.
 */
package app.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class MoreLifecycleListener implements OnContextAvailableListener {

  public final MoreActivityBase owner;

  public MoreLifecycleListener(MoreActivityBase activity) {
    this.owner = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    owner.inject();
  }
}
