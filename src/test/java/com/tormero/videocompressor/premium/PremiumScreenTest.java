/*
 * Drives PremiumAppActivity under Robolectric on a fixed 360x640 dp xhdpi screen with native
 * graphics, and checks what the premium screen shows and does. Each test first writes preferences
 * through AppPrefs, then opens the screen. cachePacks seeds three packs. open builds the activity
 * through resume, clears its handler's pending messages, and only then makes it visible. shown
 * idles the main looper before looking up a dialog fragment by tag, so a dialog posted by a click
 * can be found. The tests cover pack listing and selection, a purchase attempt with no store
 * answering, the price survey on leaving, the premium-user notice, and the help and subscription
 * links.
 */
package com.tormero.videocompressor.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.billing.AppPrefs;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.constants.IAPType;
import com.tormero.videocompressor.models.PremiumPackItem;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

/** The premium screen: its pack list, the purchase without a Play Store, the price survey and the help dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumScreenTest {

  /**
   * Product ids shared by the pack items below; the subscribed test stores YEARLY as the purchased
   * id, which marks the yearly row.
   */
  static final String MONTHLY = "com.video_compressor_converter_subs_monthly";
  static final String YEARLY = "com.video_compressor_converter_subs_yearly";
  static final String SPECIAL = "com.video_compressor_converter_lifetime_special_1";

  /**
   * Both are set afresh before each test; prefs is written before a screen is opened and read
   * again after a flow, for example to check that premium stayed off.
   */
  private Application app;
  private AppPrefs prefs;

  @Before
  public void setUp() throws Exception {
    // TestDevice.setUp runs first, so the application context and prefs are taken only after it.
    TestDevice.setUp();
    app = ApplicationProvider.getApplicationContext();
    prefs = new AppPrefs(app);
  }

  /** The packs as Home caches them from the store: monthly, yearly (pre-selected) and the special offer. */
  static void cachePacks(AppPrefs prefs) {
    // Only the yearly item has true as its sixth argument, and the first test expects the yearly
    // description on open. The 75 on the yearly item is the discount its row shows as "Save 75%".
    // The special item is the one left out until the video count passes ten.
    prefs.savePremiumPacks(Arrays.asList(
        new PremiumPackItem(MONTHLY, "Monthly", "1 Month", "$1.99", IAPType.MONTHLY, false, 1, false, 0, false),
        new PremiumPackItem(YEARLY, "Yearly", "1 Year", "$9.99", IAPType.YEARLY, true, 4, false, 75, false),
        new PremiumPackItem(SPECIAL, "Special", "Lifetime", "$4.99", IAPType.NONE, false, 6, false, 95, true)));
  }

  /** Opens the screen as Navigator.openPremiumApp does (no extras). */
  static PremiumAppActivity open() {
    // The lifecycle runs in the framework's order up to resume; visible() is held back until the
    // handler queue has been cleared.
    ActivityController<PremiumAppActivity> controller =
        Robolectric.buildActivity(PremiumAppActivity.class).create().start().postCreate(null).resume();
    // The feature carousel re-posts itself with 0 ms, so idling the looper would never end while
    // it runs; the tests here are not about the carousel.
    controller.get().handler.removeCallbacksAndMessages(null);
    controller.visible();
    return controller.get();
  }

  static void idle() {
    // Runs every task already due on the main looper without moving its clock; work posted with a
    // delay needs idleFor instead, as the purchase test does.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static String text(PremiumAppActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  private static RecyclerView packs(PremiumAppActivity activity) {
    return activity.findViewById(R.id.packItemList);
  }

  private static DialogFragment shown(PremiumAppActivity activity, String tag) {
    // Showing a DialogFragment is a fragment transaction that runs later on the main looper, so
    // the idle must come first. A null result means no fragment with that tag is attached, which
    // several tests assert after a dismiss.
    idle();
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  @Test
  public void cachedPacksAreListedAndTheChosenPackIsDescribed() throws Exception {
    cachePacks(prefs);
    PremiumAppActivity activity = open();
    // The special offer is left out until more than ten videos were processed.
    assertEquals(2, packs(activity).getAdapter().getItemCount());
    // On open the yearly pack is described with its cached price, and the loading view is already
    // gone because the list came from the cache rather than a store query.
    assertEquals(app.getString(R.string.yearly_subs_desc, "$9.99"), text(activity, R.id.iapDescriptionView));
    assertEquals(View.GONE, activity.findViewById(R.id.premiumPackLoadingView).getVisibility());
    TestDevice.screenshot(activity, "premium-packs");

    // Position 0 is the monthly pack. After the click and an idle, the description switches to the
    // monthly text.
    packs(activity).findViewHolderForAdapterPosition(0).itemView.performClick();
    idle();
    assertEquals(app.getString(R.string.monthly_subs_desc, "$1.99"), text(activity, R.id.iapDescriptionView));
    // Holders are looked up after the click so their current state is read: the selection overlay
    // shows on the monthly row only.
    View monthly = packs(activity).findViewHolderForAdapterPosition(0).itemView;
    View yearly = packs(activity).findViewHolderForAdapterPosition(1).itemView;
    assertEquals(View.VISIBLE, monthly.findViewById(R.id.selectionOverlay).getVisibility());
    assertEquals(View.GONE, yearly.findViewById(R.id.selectionOverlay).getVisibility());
    // The unselected yearly row shows its discount as "Save 75%", taken from the 75 in its item.
    assertEquals("Save 75%", ((TextView) yearly.findViewById(R.id.subscribedText)).getText().toString());
  }

  @Test
  public void specialOfferAfterTenVideosAndTheBoughtPackMarkedSubscribed() {
    cachePacks(prefs);
    // 11 is the smallest count above ten, so the special offer appears; the purchased id YEARLY
    // makes row 1 read as subscribed.
    prefs.preferences.edit().putInt("total_video_process_count", 11).putString("purchased_sku_id", YEARLY).commit();
    PremiumAppActivity activity = open();
    RecyclerView list = packs(activity);
    // Three rows: monthly, yearly and the special offer.
    assertEquals(3, list.getAdapter().getItemCount());
    assertEquals(app.getString(R.string.subscribed),
        ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.subscribedText)).getText().toString());
    // endsWith accepts any text the price view puts before the price itself.
    assertTrue(((TextView) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.premiumPackPrice)).getText().toString().endsWith("$4.99"));
  }

  @Test
  public void withNoCachedPacksTheListComesFromTheStoreQuery() throws Exception {
    // Nothing is cached, so the screen has to ask the store for its packs.
    PremiumAppActivity activity = open();
    // No Play Store here: the query answers with no products, and the loading view goes.
    TestDevice.waitUntil(() -> activity.findViewById(R.id.premiumPackLoadingView).getVisibility() == View.GONE, 30);
    assertEquals(0, packs(activity).getAdapter().getItemCount());
  }

  @Test
  public void continueWithoutAPlayStoreEndsUnpaid() throws Exception {
    cachePacks(prefs);
    PremiumAppActivity activity = open();
    // Continue starts a purchase; the sheet tagged purchase_success_dialog holds the progress
    // view, the success view and both unpaid outcomes.
    activity.findViewById(R.id.proContinueBtn).performClick();
    DialogFragment sheet = shown(activity, "purchase_success_dialog");
    assertNotNull(sheet);
    View content = sheet.requireView();
    // The transport check, the ping and the store query all end in one of the sheet's unpaid views.
    // (The no-internet view follows a one-second delay on the main looper, so the clock moves.)
    long end = System.currentTimeMillis() + 30_000;
    // Each round moves the looper clock by 100 ms for delayed posts and sleeps 20 ms of real time
    // so background checks can answer; the assertion stops the loop once 30 real seconds have
    // passed.
    while (content.findViewById(R.id.purchaseProgress).getVisibility() != View.GONE) {
      assertTrue(System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(20);
    }
    boolean noInternet = content.findViewById(R.id.internetRequiredView).getVisibility() == View.VISIBLE;
    boolean failed = content.findViewById(R.id.purchaseCancelView).getVisibility() == View.VISIBLE;
    // Exactly one unpaid view shows, since != on two booleans is an exclusive or.
    assertTrue(noInternet != failed);
    assertEquals(View.GONE, content.findViewById(R.id.purchaseSuccessView).getVisibility());
    assertFalse(prefs.isPremium());
    TestDevice.screenshot(sheet.requireDialog().getWindow().getDecorView(), "premium-purchase-unpaid");

    // Its OK button closes it.
    content.findViewById(noInternet ? R.id.internetRequiredOkButton : R.id.purchaseCancelOkButton).performClick();
    // After idling the sheet's fragment is gone, and premium is still off.
    assertNull(shown(activity, "purchase_success_dialog"));
    assertFalse(prefs.isPremium());
  }

  @Test
  public void leavingOffersThePriceSurveyOnceWhichSendsFeedbackOrCloses() throws Exception {
    cachePacks(prefs);
    PremiumAppActivity activity = open();
    // The toolbar's close icon leaves as back does: the survey, not a purchase.
    TestDevice.clickNavigation(activity.findViewById(R.id.premiumAppToolbar));
    // Leaving shows the survey fragment; the purchase sheet is not started.
    DialogFragment survey = shown(activity, "premium_not_purchased_dialog");
    assertNotNull(survey);
    assertNull(shown(activity, "purchase_success_dialog"));
    View form = survey.requireView();
    // Ticking the high-price box and typing the expected price produce the two lines of the mail
    // body checked below.
    form.findViewById(R.id.highPriceCheckBox).performClick();
    ((TextView) form.findViewById(R.id.highPriceFeedbackField)).setText("$0.50");
    form.findViewById(R.id.sendFeedbackButton).performClick();
    // The started activity is a chooser, and its EXTRA_INTENT holds the mail intent.
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("I am not happy with the pricing of the app.\n* Price is too high.\nExpected Price : \n$0.50\n",
        mail.getStringExtra(Intent.EXTRA_TEXT));
    // Sending the feedback also dismisses the survey.
    assertNull(shown(activity, "premium_not_purchased_dialog"));

    // Once per visit: the next back leaves.
    activity.onBackPressed();
    // A second back in the same visit finishes the activity without showing the survey.
    assertTrue(activity.isFinishing());

    // "No thanks" closes the screen and is remembered.
    PremiumAppActivity again = open();
    again.onBackPressed();
    shown(again, "premium_not_purchased_dialog").requireView().findViewById(R.id.noThanksButton).performClick();
    idle();
    assertTrue(again.isFinishing());
    // The third visit gets no survey, because the earlier No thanks is kept across activities.
    PremiumAppActivity later = open();
    later.onBackPressed();
    assertNull(shown(later, "premium_not_purchased_dialog"));
    assertTrue(later.isFinishing());
  }

  @Test
  public void premiumUsersLeaveWithoutTheSurveyAndAreToldTheyAlreadyHavePremium() throws Exception {
    cachePacks(prefs);
    // Premium is stored before opening, so the screen starts in its premium state.
    prefs.setPremium(true);
    PremiumAppActivity activity = open();
    // For a premium user, Continue shows the already_premium notice instead of the purchase sheet.
    activity.findViewById(R.id.proContinueBtn).performClick();
    DialogFragment notice = shown(activity, "already_premium");
    assertNotNull(notice);
    assertNull(shown(activity, "purchase_success_dialog"));
    // How-to-cancel closes the notice and opens a plain Dialog; it is not a fragment, so it is
    // found through ShadowDialog.getLatestDialog.
    notice.requireView().findViewById(R.id.howToCancelButton).performClick();
    idle();
    assertNull(shown(activity, "already_premium"));
    Dialog help = ShadowDialog.getLatestDialog();
    assertTrue(help.isShowing());
    help.findViewById(R.id.gotItButton).performClick();
    assertFalse(help.isShowing());

    // Premium users skip the survey, so the first back already finishes the activity.
    activity.onBackPressed();
    assertNull(shown(activity, "premium_not_purchased_dialog"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void howToCancelAndManageSubscription() {
    cachePacks(prefs);
    PremiumAppActivity activity = open();
    // The same help dialog can also be opened from the screen's own text link.
    activity.findViewById(R.id.howToCancelText).performClick();
    idle();
    Dialog help = ShadowDialog.getLatestDialog();
    assertTrue(help.isShowing());
    assertNotNull(help.findViewById(R.id.gotItButton));
    help.findViewById(R.id.gotItButton).performClick();
    assertFalse(help.isShowing());

    // Manage subscription starts an ACTION_VIEW of the store's subscriptions page, checked by its
    // exact data string.
    activity.findViewById(R.id.manageSubscriptionButton).performClick();
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("http://play.google.com/store/account/subscriptions", store.getDataString());
  }
}
