package app.about;

import android.content.Context;

public class MoreLifecycleListener implements b.b_2 {

  public final MoreActivityBase owner;

  public MoreLifecycleListener(MoreActivityBase activity) {
    this.owner = activity;
  }

  @Override
  public void a(Context context) {
    // Forwards to the owner's inject, which ignores repeat calls.
    owner.inject();
  }
}
