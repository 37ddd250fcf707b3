/*
 * Rebuilds a ReviewInfoImpl from a Parcel, reading the pending intent first and then an int in
 * which any non-zero value means no-op; the writer must use that same order and encoding.
 */
package review.impl;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.play.core.review.ReviewInfo;

public final class ReviewInfoCreator implements Parcelable.Creator {

   @Override
   public final Object createFromParcel(Parcel parcel) {
      PendingIntent intent = (PendingIntent) parcel.readParcelable(ReviewInfo.class.getClassLoader());
      boolean noOp = parcel.readInt() != 0;
      return new ReviewInfoImpl(intent, noOp);
   }

   @Override
   public final Object[] newArray(int i) {
      return new ReviewInfo[i];
   }
}
