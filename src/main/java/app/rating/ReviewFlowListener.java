/*
 * Callbacks for the outcome of an in-app review, tied to one RatingPopup. On failure, it opens the
 * store listing for the popup activity's own package through the Navigator. On success, it checks
 * the owner, casts the result to Void and navigates nowhere.
 */
package app.rating;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Bundle;

import app.common.Navigator;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Owner popup's callbacks: onFailure gets an Exception, onSuccess a result. The int constructor
 * argument is ignored.
 */
public final class ReviewFlowListener implements OnFailureListener, OnSuccessListener<Object> {
  public final RatingPopup owner;

  @Override
  public void onFailure(Exception exc) {
    RatingPopup ratingPopup = this.owner;
    Intrinsics.checkNotNullParameter(ratingPopup, "this$0");
    new Bundle().putBoolean("inAppReviewNotShown", true);
    Activity activity = ratingPopup.activity;
    Navigator navigator = ratingPopup.navigator;
    String packageName = ratingPopup.activity.getPackageName();
    Intrinsics.checkNotNullExpressionValue(packageName, "activity.packageName");
    // The package name comes from the activity itself, so the store page shown is this app's own
    // listing.
    navigator.openStoreForPackage(packageName);
  }

  @Override
  public void onSuccess(Object obj) {
    RatingPopup ratingPopup = this.owner;
    // A non-null result that is not a Void throws ClassCastException here.
    Void result = (Void) obj;
    Intrinsics.checkNotNullParameter(ratingPopup, "this$0");
    new Bundle().putBoolean("inAppReviewShown", true);
    Activity activity = ratingPopup.activity;
  }

  public ReviewFlowListener(RatingPopup ratingPopup, int i) {
    this.owner = ratingPopup;
  }
}
