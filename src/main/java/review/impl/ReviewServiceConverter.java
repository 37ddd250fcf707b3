/*
 * Converts the review service connection's binder into an InAppReviewService: null stays null, a
 * same-process object registered under the review interface descriptor is returned directly, and
 * any other binder is wrapped in InAppReviewServiceProxy.
 */
package review.impl;

import android.os.IBinder;
import android.os.IInterface;

import oblanex.BinderConverter;
import playcore.BinderStub;
import playcore.InAppReviewService;
import playcore.InAppReviewServiceProxy;

public final class ReviewServiceConverter implements BinderConverter {

   /**
    * Shared stateless instance, the one ReviewManager passes to its connection manager.
    */
   public static final ReviewServiceConverter INSTANCE = new ReviewServiceConverter();

   @Override
   public final Object asInterface(IBinder iBinder) {
      int stubFlags = BinderStub.flags;
      if (iBinder == null) {
         return null;
      } else {
         IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
         return (InAppReviewService)(localInterface instanceof InAppReviewService ? (InAppReviewService)localInterface : new InAppReviewServiceProxy(iBinder));
      }
   }
}
