/*
 * Checks when HomeActivity shows RatingDialog and where each answer leads, by writing a
 * compression count and an is_rate_us_clicked flag into the rating_pop_up_tracker preferences
 * before Home is built. Five stars lead to a store intent once the in-app review cannot run; a low
 * rating opens FeedbackDialog, whose submit starts a mail chooser. Dialogs are found by type among
 * ShadowDialog's shown dialogs, and started intents are read from Home's shadow.
 */
package com.tormero.videocompressor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.home.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import rating.FeedbackDialog;
import rating.RatingDialog;

/** The rating prompt Home shows after repeated compressions, and where its answers lead. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RatingTest {

  private Application app;
  /**
   * Preferences the prompt depends on; tests write counts into them before starting Home and read
   * the answered flag afterwards.
   */
  private SharedPreferences tracker;

  @Before
  public void setUp() throws Exception {
    TestDevice.setUp();
    app = ApplicationProvider.getApplicationContext();
    tracker = app.getSharedPreferences("rating_pop_up_tracker", Context.MODE_PRIVATE);
  }

  @Test
  public void promptShowsAfterMoreThanFiveCompressionsUntilAnswered() {
    // A count of exactly 5 shows nothing and 6 shows the prompt, so the threshold is strictly more
    // than five.
    tracker.edit().putInt("total_compression_to_show_rating_popup", 5).commit();
    startHome();
    assertNull(shown(RatingDialog.class));
    tracker.edit().putInt("total_compression_to_show_rating_popup", 6).commit();
    startHome();
    assertNotNull(shown(RatingDialog.class));
    // Clears the shown-dialog list; without it the dialog from the previous start would still be
    // found and the assertNull below would fail.
    ShadowDialog.reset();
    // Once answered, the flag keeps the prompt away although the count is still 6.
    tracker.edit().putBoolean("is_rate_us_clicked", true).commit();
    startHome();
    assertNull(shown(RatingDialog.class));
  }

  @Test
  public void fiveStarsAskForAReviewAndFallBackToTheStoreListing() {
    tracker.edit().putInt("total_compression_to_show_rating_popup", 6).commit();
    HomeActivity home = startHome();
    RatingDialog dialog = shown(RatingDialog.class);
    // Five stars change the action button's text to the review action before it is pressed.
    dialog.findViewById(R.id.star5).performClick();
    assertEquals(app.getString(R.string.rating_action_title), ((TextView) dialog.findViewById(R.id.ratingBtn)).getText().toString());
    dialog.findViewById(R.id.ratingBtn).performClick();
    // The dialog closes and the answered flag is stored straight away, before any review flow
    // ends.
    assertFalse(dialog.isShowing());
    assertTrue(tracker.getBoolean("is_rate_us_clicked", false));

    // No Play Store here: the in-app review fails and the store page opens instead.
    Intent store = waitForStartedActivity(home);
    // The store intent starts later than the click, which is why it is polled for rather than read
    // at once.
    assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
  }

  @Test
  public void lowRatingAsksForFeedbackAndMailsIt() {
    tracker.edit().putInt("total_compression_to_show_rating_popup", 6).commit();
    HomeActivity home = startHome();
    RatingDialog dialog = shown(RatingDialog.class);
    dialog.findViewById(R.id.star2).performClick();
    dialog.findViewById(R.id.ratingBtn).performClick();
    // Two stars lead to feedback instead of a review; idling lets FeedbackDialog show before it is
    // looked up.
    shadowOf(Looper.getMainLooper()).idle();

    FeedbackDialog feedback = shown(FeedbackDialog.class);
    assertNotNull(feedback);
    CheckBox first = feedback.findViewById(R.id.check1);
    // The label is compared with its trailing space, exactly as the checkbox shows it.
    assertEquals("Compressed Video quality is Poor ", first.getText().toString());
    first.performClick();
    feedback.findViewById(R.id.submit_btn).performClick();

    // The mail intent arrives wrapped in a chooser and is taken from its EXTRA_INTENT.
    Intent chooser = shadowOf(home).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    // The mail text carries the ticked reason after a dash; only containment is checked, and the
    // label's trailing space is not required.
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("- Compressed Video quality is Poor"));
    // Sending feedback also counts as an answer, so the prompt will not come back.
    assertTrue(tracker.getBoolean("is_rate_us_clicked", false));
  }

  private HomeActivity startHome() {
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    // Idling after setup() runs what Home posts on start, including the rating prompt the tests
    // look for.
    shadowOf(Looper.getMainLooper()).idle();
    return home;
  }

  /** The last shown dialog of the type, or null. */
  private static <T extends Dialog> T shown(Class<T> type) {
    T found = null;
    // getShownDialogs keeps dialogs from earlier starts until ShadowDialog.reset, so a dialog from
    // an earlier start can still match.
    for (Dialog shown : ShadowDialog.getShownDialogs()) {
      if (type.isInstance(shown)) {
        found = type.cast(shown);
      }
    }
    return found;
  }

  private static Intent waitForStartedActivity(HomeActivity home) {
    // A one-element array lets the lambda hand back the intent it found, since a captured local
    // has to be effectively final.
    Intent[] next = new Intent[1];
    try {
      // Each poll removes an intent if one is queued, so the first non-null result is both kept
      // and returned; 10 is the limit passed to waitUntil.
      TestDevice.waitUntil(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null, 10);
    } catch (InterruptedException e) {
      // An interrupted wait fails the test instead of returning null.
      throw new AssertionError(e);
    }
    return next[0];
  }
}
