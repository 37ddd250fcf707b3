/*
 * Declares the injection entry point that InjectableLicensesActivity reaches through its generated
 * component.
 */
package app.licenses;

import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;

public interface LicensesActivityComponent {
  void inject(OpenSourceLibraryAttributionActivity activity);
}
