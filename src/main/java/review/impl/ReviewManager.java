/*
 * Records the app's package name and, only when the availability check passes, prepares a
 * connection manager for the store's in-app review service, bound by an explicit intent to the
 * store package and converted through ReviewServiceConverter.
 */
package review.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import oblanex.Logger;
import playcore.ServiceAvailability;
import playcore.ServiceConnectionManager;

@SuppressLint("RestrictedApi")
public final class ReviewManager {

   public static final Logger LOGGER = new Logger("ReviewService", 0);
   public final String packageName;
   /**
    * Stays null when the service is unavailable, so users of this field must check it first.
    */
   public ServiceConnectionManager serviceConnector;

   public ReviewManager(Context context) {
      this.packageName = context.getPackageName();
      if (ServiceAvailability.isAvailable(context)) {
         Intent intent = (new Intent("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE")).setPackage("com.android.vending");
         this.serviceConnector = new ServiceConnectionManager(context, LOGGER, "com.google.android.finsky.inappreviewservice.InAppReviewService", intent, ReviewServiceConverter.INSTANCE, null);
      }

   }
}
