/*
 * Handles each breadcrumb event only by writing a fixed debug message under the
 * FirebaseCrashlytics tag, when that tag's debug logging is enabled.
 */
package crashlytics;

import android.util.Log;

public class BreadcrumbHandlerLogger implements BreadcrumbHandler {
   @Override
   public void handleBreadcrumbEvent(BreadcrumbEvent event) {
      if (Log.isLoggable("FirebaseCrashlytics", 3)) {
         Log.d("FirebaseCrashlytics", "Could not register handler for breadcrumbs events.", null);
      }
   }
}
