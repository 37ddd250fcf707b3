/*
 * Base for the licenses screen that injects its dependencies once, via the component from
 * generatedComponent, when its context first becomes available.
 */
package app.licenses;

import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;

import app.base.BaseActivity;

public abstract class InjectableLicensesActivity extends BaseActivity {
  public boolean injected = false;

  // Ensure this activity will be injected when its context is available.
  public InjectableLicensesActivity() {
    super();
    addOnContextAvailableListener(new ContextAvailableListener(this));
  }

  @Override
  public void inject() {
    // Later calls do nothing, and this must be an OpenSourceLibraryAttributionActivity for the
    // cast to hold.
    if (!injected) {
      injected = true;
      ((LicensesActivityComponent) generatedComponent()).inject((OpenSourceLibraryAttributionActivity) this);
    }
  }
}
