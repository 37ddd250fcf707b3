/*
 * Shows a rating dialog when the user has not rated yet and the compression count is high enough,
 * then handles the dialog's outcomes. On submit, the composed feedback goes to
 * navigator.contactSupport. A high rating starts the in-app review flow. Both outcomes set
 * is_rate_us_clicked in RatingPrefs, which keeps the popup from showing again. The listener is an
 * inner class that reads the popup's activity, prefs and navigator.
 */
package app.rating;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.nightcode.rating.OptionsModel;

import app.common.Navigator;

import rating.FeedbackListener;
import rating.RatingDialog;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.review.ReviewInfo;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class RatingPopup {

  public final Activity activity;
  public final RatingPrefs prefs;
  public final Navigator navigator;

  public final void showRatingPopup() {
    RatingPrefs ratingPrefs = this.prefs;
    // Needs both conditions: not yet clicked, and a count above 5, so 6 compressions show the
    // popup and 5 do not. When absent, the keys default to false and 0.
    if (!ratingPrefs.preferences.getBoolean("is_rate_us_clicked", false) && ratingPrefs.preferences.getInt("total_compression_to_show_rating_popup", 0) > 5) {
      RatingDialog ratingDialog = new RatingDialog(this.activity);
      ratingDialog.listener = new FeedbackListener() {
        @Override
        public void onSubmit(List<OptionsModel> list, String str, int i) {
          OptionsModel optionsModel;
          Intrinsics.checkNotNullParameter(str, "customMessage");
          Objects.requireNonNull(RatingPopup.this);
          // Body format: a header line, then one "- message" line per selected option, then the
          // custom text if it is non-empty. For example, options A and B with text x give the
          // header, "- A", "- B" and "x", each ending in a newline.
          StringBuilder emailBody = new StringBuilder();
          emailBody.append("Issues with Video Compressor, Converter App");
          emailBody.append("\n");
          Iterator<? extends OptionsModel> iterator = list.iterator();
          while (iterator.hasNext()) {
            optionsModel = iterator.next();
            emailBody.append("- ");
            emailBody.append(optionsModel.getMessageForMail());
            emailBody.append("\n");
          }
          if (str.length() > 0) {
            emailBody.append(str);
            emailBody.append("\n");
          }
          String sb = emailBody.toString();
          Intrinsics.checkNotNullExpressionValue(sb, "emailBody.toString()");
          RatingPopup ratingPopup = RatingPopup.this;
          Objects.requireNonNull(ratingPopup);
          Bundle bundle = new Bundle();
          bundle.putInt("starCount", i);
          bundle.putString("selectedFeedback", sb);
          Activity activity = ratingPopup.activity;
          // Hands the composed body to the Navigator, then marks the popup done so that it stays
          // hidden.
          RatingPopup.this.navigator.contactSupport(sb);
          RatingPrefs prefs = RatingPopup.this.prefs;
          prefs.editor.putBoolean("is_rate_us_clicked", true);
          prefs.editor.commit();
        }

        @Override
        public void onHighRating(int i) {
          // The popup is marked done before the review request, so the flag is saved even if the
          // review flow fails.
          RatingPrefs ratingPrefs = RatingPopup.this.prefs;
          ratingPrefs.editor.putBoolean("is_rate_us_clicked", true);
          ratingPrefs.editor.commit();
          RatingPopup ratingPopup = RatingPopup.this;
          Objects.requireNonNull(ratingPopup);
          new Bundle().putBoolean("proceedToPlayStoreRating", true);
          Activity activity = ratingPopup.activity;
          // Uses the application context for the ReviewManager, falling back to the activity when
          // getApplicationContext() returns null.
          Context context = ratingPopup.activity;
          Context applicationContext = context.getApplicationContext();
          if (applicationContext != null) {
            context = applicationContext;
          }
          final ReviewManager reviewManager = ReviewManagerFactory.create(context);
          Task<ReviewInfo> reviewTask = reviewManager.requestReviewFlow();
          Intrinsics.checkNotNullExpressionValue(reviewTask, "manager.requestReviewFlow()");
          // The request is asynchronous; ReviewRequestListener gets the completed task along with
          // the manager and this popup.
          reviewTask.addOnCompleteListener(new ReviewRequestListener(reviewManager, ratingPopup));
        }

        @Override
        public List<OptionsModel> getOptions() {
          Objects.requireNonNull(RatingPopup.this);
          ArrayList<OptionsModel> arrayList = new ArrayList<>();
          arrayList.add(new OptionsModel("fb_ic_output_poor", "Compressed Video quality is Poor ", "Compressed Video quality is Poor"));
          arrayList.add(new OptionsModel("fb_could_not_save", "Could not save compressed file.", "Could not save compressed file."));
          arrayList.add(new OptionsModel("fb_taking_too_much_time", "Taking too much time for processing videos.", "Taking too much time for processing videos."));
          arrayList.add(new OptionsModel("fb_required_paid", "Paid version is required", "Paid version is required"));
          return arrayList;
        }
      };
      ratingDialog.feedbackThreshold = 5;
      ratingDialog.show();
    }
  }

  public RatingPopup(Activity activity, RatingPrefs ratingPrefs, Navigator navigator) {
    this.activity = activity;
    this.prefs = ratingPrefs;
    this.navigator = navigator;
  }
}
