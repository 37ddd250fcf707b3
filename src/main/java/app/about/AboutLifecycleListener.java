/*
 * Context-available listener, registered by AboutAppActivityBase's constructor, that calls the
 * owner's inject() when the activity gets its context.
 */
package app.about;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AboutLifecycleListener implements OnContextAvailableListener {

  public final AboutAppActivityBase owner;

  public AboutLifecycleListener(AboutAppActivityBase activity) {
    this.owner = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    owner.inject();
  }
}
