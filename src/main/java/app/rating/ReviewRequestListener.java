package app.rating;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Receives the outcome of the in-app review request. With a review object the review flow is
 * launched over the popup's activity; when the request failed (no Play Store, for one) the popup
 * falls back to the store page through ReviewFlowListener.
 */
public final class ReviewRequestListener implements OnCompleteListener<ReviewInfo> {
  public final ReviewManager reviewManager;
  public final RatingPopup owner;

  public ReviewRequestListener(ReviewManager reviewManager, RatingPopup owner) {
    this.reviewManager = reviewManager;
    this.owner = owner;
  }

  @Override
  public void onComplete(Task<ReviewInfo> task) {
    ReviewFlowListener listener = new ReviewFlowListener(owner, 0);
    if (task.isSuccessful()) {
      Task<Void> flow = reviewManager.launchReviewFlow(owner.activity, task.getResult());
      flow.addOnSuccessListener(listener);
      flow.addOnFailureListener(listener);
    } else {
      listener.onFailure(task.getException());
    }
  }
}
