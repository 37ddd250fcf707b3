package app.about;

import android.content.Context;

public class AboutLifecycleListener implements b.b_2 {

  public final AboutAppActivityBase owner;

  public AboutLifecycleListener(AboutAppActivityBase activity) {
    this.owner = activity;
  }

  @Override
  public void a(Context context) {
    owner.inject();
  }
}
