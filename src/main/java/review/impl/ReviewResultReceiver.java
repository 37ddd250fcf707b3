/*
 * Completes the review callback with null as soon as any result arrives, on the given handler's
 * thread, whatever the result code or data.
 */
package review.impl;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import tasks.ReviewCallback;

public final class ReviewResultReceiver extends ResultReceiver {

   public final ReviewCallback callback;

   public ReviewResultReceiver(Handler handler, ReviewCallback callback) {
      super(handler);
      this.callback = callback;
   }

   @Override
   public final void onReceiveResult(int i, Bundle bundle) {
      this.callback.complete(null);
   }
}
