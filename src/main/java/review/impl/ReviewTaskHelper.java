/*
 * Pairs the review manager with a Handler on the main looper, so anything posted through it runs
 * on the app's main thread.
 */
package review.impl;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

@SuppressLint("RestrictedApi")
public final class ReviewTaskHelper {

   public final ReviewManager manager;
   public final Handler mainHandler = new Handler(Looper.getMainLooper());

   public ReviewTaskHelper(ReviewManager manager) {
      this.manager = manager;
   }
}
