/*
 * Base of the more screen: its constructor registers a MoreLifecycleListener, and inject() then
 * passes the activity a single time to the component's attachMoreActivity.
 */
package app.about;

import com.tormero.videocompressor.ui.more.MoreActivity;

import app.base.BaseActivity;

public abstract class MoreActivityBase extends BaseActivity {

  public boolean injected = false;

  public MoreActivityBase() {
    addOnContextAvailableListener(new MoreLifecycleListener(this));
  }

  @Override
  public void inject() {
    if (!injected) {
      injected = true;

      ((MoreComponent) generatedComponent())
          .attachMoreActivity(((MoreActivity) this));
    }
  }
}
