/*
 * Base activity that runs injection once its context is available and hands itself to the
 * generated component through ActivityCallback; the subclass must be a FastCompressActivity or the
 * cast throws.
 */
package compress;

import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;

import app.base.BaseActivity;

public abstract class BaseCompressActivity extends BaseActivity {

  /**
   * Stops a second injection if the context-available callback fires again.
   */
  public boolean handled = false;

  public BaseCompressActivity() {
    addOnContextAvailableListener(new ActivityLifecycleObserver(this));
  }

  @Override
  public void inject() {
    if (!handled) {
      handled = true;
      ((ActivityCallback) generatedComponent())
          .onActivityReady((FastCompressActivity) this);
    }
  }
}
