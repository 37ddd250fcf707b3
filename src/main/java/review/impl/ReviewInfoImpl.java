/*
 * Immutable ReviewInfo holding a pending intent and a no-op flag, returned by a() and b(); a null
 * intent is rejected with NullPointerException at construction.
 */
package review.impl;

import android.app.PendingIntent;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoImpl extends ReviewInfo {

   public final PendingIntent pendingIntent;
   public final boolean noOp;

   public ReviewInfoImpl(PendingIntent pendingIntent, boolean noOp) {
      if (pendingIntent != null) {
         this.pendingIntent = pendingIntent;
         this.noOp = noOp;
      } else {
         throw new NullPointerException("Null pendingIntent");
      }
   }

   @Override
   public final PendingIntent a() {
      return this.pendingIntent;
   }

   @Override
   public final boolean b() {
      return this.noOp;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      } else {
         // Accepts any ReviewInfo and compares through its a() and b(), so it can equal other
         // implementations.
         if (other instanceof ReviewInfo) {
            ReviewInfo info = (ReviewInfo) other;
            if (this.pendingIntent.equals(info.a()) && this.noOp == info.b()) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      int noOpHash = 1237;
      int pendingIntentHash = this.pendingIntent.hashCode();
      if (this.noOp) {
         noOpHash = 1231;
      }

      // 1231 and 1237 are the hash codes of Boolean true and false; with noOp false the result is
      // 1237 ^ ((h ^ 1000003) * 1000003), wrapping on overflow as int math does.
      return noOpHash ^ (pendingIntentHash ^ 1000003) * 1000003;
   }

   @Override
   public final String toString() {
      String pendingIntentText = String.valueOf(this.pendingIntent);
      boolean isNoOp = this.noOp;
      // 40 covers the fixed text: 25 characters of prefix, 9 of separator, 1 closing brace and up
      // to 5 for false.
      StringBuilder builder = new StringBuilder(pendingIntentText.length() + 40);
      builder.append("ReviewInfo{pendingIntent=");
      builder.append(pendingIntentText);
      builder.append(", isNoOp=");
      builder.append(isNoOp);
      builder.append("}");
      return builder.toString();
   }
}
