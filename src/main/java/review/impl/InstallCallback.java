/*
 * Stores the review manager, the callback to complete and a logger tagged OnRequestInstallCallback
 * in a service callback stub; all three are fixed at construction.
 */
package review.impl;

import oblanex.Logger;
import playcore.ServiceCallbackStub;

import tasks.ReviewCallback;

public final class InstallCallback extends ServiceCallbackStub {

   public final ReviewCallback callback;
   public final ReviewManager manager;
   public final Logger logger;


   public InstallCallback(ReviewManager manager, ReviewCallback callback, String packageName) {
      Logger logger = new Logger("OnRequestInstallCallback", 0);
      this.manager = manager;
      this.logger = logger;
      this.callback = callback;
   }
}
