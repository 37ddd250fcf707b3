/*
 * Base of the about screen: once a context becomes available, inject() passes the activity a
 * single time to the component's attachAboutApp.
 */
package app.about;

import com.tormero.videocompressor.ui.more.AboutAppActivity;

import app.base.BaseActivity;

public abstract class AboutAppActivityBase extends BaseActivity {

  public boolean injected = false;

  public AboutAppActivityBase() {
    addOnContextAvailableListener(new AboutLifecycleListener(this));
  }

  @Override
  public void inject() {
    // The flag turns repeat calls into no-ops. The casts fail unless generatedComponent() is an
    // AboutAppComponent and this object is an AboutAppActivity.
    if (!injected) {
      injected = true;
      ((AboutAppComponent) generatedComponent())
          .attachAboutApp(((AboutAppActivity) this));
    }
  }
}
