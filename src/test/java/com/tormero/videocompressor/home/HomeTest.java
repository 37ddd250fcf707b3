/*
 * Tests HomeActivity under Robolectric. Each test starts a fresh screen after TestDevice.setUp,
 * acts on it, then reads the next started intent, a tagged dialog in the fragment manager or a
 * view's visibility. Storage access is granted per test, so the screen can be checked both with
 * and without it. Drawer tests drive the slide frame by frame through settle, since the drawer
 * reaches its end only as its scroll is computed. One test binds a running processing service
 * before start to check that the screen hands off to the processing screen.
 */
package com.tormero.videocompressor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuView;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.more.AboutAppActivity;
import com.tormero.videocompressor.ui.more.MoreActivity;
import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp.AlreadyPremiumAppActivity;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;

import app.billing.AppPrefs;

/** Home: its cards, bars, drawer, warning and promo cards, start-up prompts and the running-batch return. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {

  /**
   * The Robolectric application, used to grant permissions, read preferences and build intents.
   */
  private Application app;

  @Before
  public void setUp() throws Exception {
    TestDevice.setUp();
    app = ApplicationProvider.getApplicationContext();
  }

  @Test
  public void cardsOpenThePickerWithTheirAction() {
    // Storage is granted first, so the cards go straight to the picker instead of asking for
    // access.
    grantStorage();
    HomeActivity home = startHome();
    // The two arrays are read in step: the card at index i must open the picker with the action at
    // index i.
    int[] cards = {R.id.fastCompressCard, R.id.velneRaCard, R.id.convertFormatCard, R.id.videoToAudioCard, R.id.trimVideoCard};
    String[] actions = {"fast_compression", "advance_compression", "convert_format", "video_to_audio", "trim_video"};
    for (int i = 0; i < cards.length; i++) {
      home.findViewById(cards[i]).performClick();
      // Each read takes the intent off Robolectric's queue, so the next card's check sees only its
      // own intent.
      Intent next = shadowOf(home).getNextStartedActivity();
      assertEquals(VideoPickerActivity.class.getName(), next.getComponent().getClassName());
      assertEquals(actions[i], next.getAction());
    }
  }

  @Test
  public void cardWithoutStorageAccessExplainsThenRequestsThenOpensThePicker() {
    HomeActivity home = startHome();
    home.findViewById(R.id.trimVideoCard).performClick();
    idle();
    // Without the permission, the card shows a rationale dialog and starts nothing.
    DialogFragment rationale = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("storage_permission_dialog");
    assertNotNull(rationale);
    assertNull(shadowOf(home).getNextStartedActivity());

    rationale.requireView().findViewById(R.id.allowPermissionButton).performClick();
    idle();
    ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
    assertEquals(Manifest.permission.READ_MEDIA_VIDEO, request.requestedPermissions[0]);

    grantStorage();
    // The grant is recorded before the result is delivered, and the result then opens the picker
    // with the tapped card's action.
    home.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    assertEquals("trim_video", shadowOf(home).getNextStartedActivity().getAction());
  }

  @Test
  public void outputTabDoesNothingWithoutSharedStorage() {
    grantStorage();
    // Shared storage is reported as removed, so the output tab neither opens a screen nor asks for
    // permission.
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
    HomeActivity home = startHome();
    clickBottomItem(home, R.id.outputMenu);
    assertNull(shadowOf(home).getNextStartedActivity());
    assertNull(home.getSupportFragmentManager().findFragmentByTag("storage_permission_dialog"));
  }

  @Test
  public void bottomBarOpensOutputAndMore() {
    grantStorage();
    HomeActivity home = startHome();
    clickBottomItem(home, R.id.outputMenu);
    // With storage granted and present, the output item opens its screen, and the more item opens
    // another.
    assertEquals(OutputActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    clickBottomItem(home, R.id.moreMenu);
    assertEquals(MoreActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void premiumButtonOpensPurchaseForFreeUsersAndAlreadyPremiumForPaidOnes() {
    HomeActivity home = startHome();
    home.findViewById(R.id.premiumAppFab).performClick();
    assertEquals(PremiumAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    // Premium is set while the screen is running, and the next tap reads it without a restart.
    new AppPrefs(app).setPremium(true);
    home.findViewById(R.id.premiumAppFab).performClick();
    assertEquals(AlreadyPremiumAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void drawerItemsReachTheirScreensAndCloseTheDrawer() {
    grantStorage();
    HomeActivity home = startHome();
    // Each row pairs a drawer item id with the screen it should start.
    Object[][] expected = {
        {R.id.nav_output_menu, OutputActivity.class.getName()},
        {R.id.nav_premium_version_menu, PremiumAppActivity.class.getName()},
        {R.id.nav_about_app, AboutAppActivity.class.getName()},
        {R.id.nav_licence_attribute, OpenSourceLibraryAttributionActivity.class.getName()},
    };
    for (Object[] row : expected) {
      clickDrawerItem(home, (Integer) row[0]);
      assertEquals(row[1], shadowOf(home).getNextStartedActivity().getComponent().getClassName());
      // Every item also closes the drawer.
      assertFalse(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
    }

    clickDrawerItem(home, R.id.nav_rate);
    Intent store = shadowOf(home).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The rate link is built from the app's own package name.
    assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());

    clickDrawerItem(home, R.id.nav_share);
    // Share and email go through a chooser, and chosen unwraps the intent inside it.
    Intent share = chosen(shadowOf(home).getNextStartedActivity());
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + app.getPackageName()));

    clickDrawerItem(home, R.id.nav_email_support);
    Intent mail = chosen(shadowOf(home).getNextStartedActivity());
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:", mail.getDataString());

    clickDrawerItem(home, R.id.nav_privacy_policy);
    // The privacy item opens a dialog on this screen instead of starting a new one.
    Dialog policy = ShadowDialog.getLatestDialog();
    assertTrue(policy.isShowing());
    assertNotNull(policy.findViewById(R.id.info_view));
  }

  @Test
  public void backClosesTheOpenDrawerBeforeLeaving() {
    HomeActivity home = startHome();
    DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
    drawer.openDrawer(GravityCompat.START);
    settle(home);
    assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    // The first back press only closes the drawer, and the second finishes the screen.
    pressBack(home);
    assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    assertFalse(home.isFinishing());
    pressBack(home);
    assertTrue(home.isFinishing());
  }

  @Test
  public void batteryWarningCardSendsItsIntentsAndStaysClosed() {
    HomeActivity home = startHome();
    View card = home.findViewById(R.id.batteryOptimizationWarningCard);
    assertEquals(View.VISIBLE, card.getVisibility());

    // The settings screen is opened only where the device has one.
    home.findViewById(R.id.enableBackgroundProcessing).performClick();
    // No activity resolves the settings intent yet, so the tap starts nothing. Once a resolve info
    // is registered for that intent, the same tap opens it.
    assertNull(shadowOf(home).getNextStartedActivity());
    Intent settings = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.android.settings";
    info.activityInfo.name = "BatterySaverSettings";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, info);
    home.findViewById(R.id.enableBackgroundProcessing).performClick();
    assertEquals(Settings.ACTION_BATTERY_SAVER_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

    home.findViewById(R.id.learnMoreButton).performClick();
    assertEquals("https://youtu.be/3t-pfc88gpw", shadowOf(home).getNextStartedActivity().getDataString());

    home.findViewById(R.id.contactSupportButton).performClick();
    Intent mail = chosen(shadowOf(home).getNextStartedActivity());
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("run in background"));

    // Closing hides the card, and a newly started screen keeps it hidden, so the dismissal
    // outlives the activity.
    home.findViewById(R.id.closeIcon).performClick();
    assertEquals(View.GONE, card.getVisibility());
    assertEquals(View.GONE, startHome().findViewById(R.id.batteryOptimizationWarningCard).getVisibility());
  }

  @Test
  public void promoCardsOpenTheStoreOrElseTheWebListing() {
    HomeActivity home = startHome();
    home.findViewById(R.id.docScannerAdCard).performClick();
    // Robolectric does not check by default that an intent resolves, so the first card's store
    // link starts as it is.
    assertEquals("market://details?id=com.imagetopdf", shadowOf(home).getNextStartedActivity().getDataString());

    // With no store app, market: links fail and the web page opens.
    shadowOf(app).checkActivities(true);
    Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.image_compressor"));
    ResolveInfo browser = new ResolveInfo();
    browser.activityInfo = new ActivityInfo();
    browser.activityInfo.packageName = "com.android.browser";
    browser.activityInfo.name = "Browser";
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
    // Only the web listing has a resolver, so this card's click ends on that listing.
    home.findViewById(R.id.imageCompressorAdCard).performClick();
    assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
  }

  @Test
  public void removeWatermarkPromoShowsToFreeUsersOnlyAndLeadsToPremium() {
    HomeActivity home = startHome();
    // The promo dialog appears as soon as a free user's screen starts.
    DialogFragment promo = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog");
    assertNotNull(promo);
    promo.requireView().findViewById(R.id.upgradeButton).performClick();
    idle();
    assertEquals(PremiumAppActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

    new AppPrefs(app).setPremium(true);
    // A screen started after the user becomes paid shows no promo.
    assertNull(startHome().getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog"));
  }

  @Test
  public void runningBatchReopensTheProcessingScreen() {
    Intent serviceIntent = new Intent(app, VideoProcessingService.class);
    VideoProcessingService service = Robolectric.buildService(VideoProcessingService.class, serviceIntent).create().get();
    // As the processing screen marks the service when a batch starts.
    service.isRunning = true;
    service.purpose = 3;
    // Binding to the service's component returns this instance's binder, so the home screen sees
    // its running flag and purpose 3.
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, VideoProcessingService.class), service.onBind(serviceIntent));
    HomeActivity home = startHome();
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(VideoProcessingActivity.class.getName(), next.getComponent().getClassName());
    // The purpose is passed on unchanged to the processing screen.
    assertEquals(3, next.getIntExtra("video_process_purpose", -1));
  }

  private HomeActivity startHome() {
    // setup takes the activity through create, start and resume, and idling then runs what those
    // steps posted.
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    idle();
    return home;
  }

  private void grantStorage() {
    // Grants READ_MEDIA_VIDEO to the application. Tests that skip this step get the rationale
    // dialog instead.
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
  }

  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static Intent chosen(Intent chooser) {
    // Fails unless the intent is a chooser, then returns the intent wrapped in its EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  private static void clickBottomItem(HomeActivity home, int itemId) {
    // The item's view is looked up inside the bottom bar and clicked, and posted work is then run.
    home.findViewById(R.id.bottomNavigationView).findViewById(itemId).performClick();
    idle();
  }

  /** Opens the drawer and taps the row that shows the menu item. */
  private static void clickDrawerItem(HomeActivity home, int itemId) {
    ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
    settle(home);
    // Asserting that the drawer is open first tells a drawer that failed to open apart from a
    // missing row.
    assertTrue(((DrawerLayout) home.findViewById(R.id.drawerLayout)).isDrawerOpen(GravityCompat.START));
    View row = findMenuRow(home.findViewById(R.id.navigationDrawerView), itemId);
    assertNotNull(row);
    row.performClick();
    settle(home);
  }

  private static void pressBack(HomeActivity home) {
    // Both halves of the key press are sent, and the drawer is then settled so a close has
    // finished before the caller checks it.
    home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    settle(home);
  }

  /** Runs the drawer's slide to its end, frame by frame (each drawn frame moves it on). */
  private static void settle(HomeActivity home) {
    DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
    for (int frame = 0; frame < 60; frame++) {
      // Sixty frames of 16 ms move the clock on by about 960 ms in all, and computeScroll after
      // each frame steps the drawer along.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
      drawer.computeScroll();
    }
  }

  private static View findMenuRow(View view, int itemId) {
    // Depth-first search in which a view matches when it is a menu item view holding the given id.
    // The first match wins, and null means no row shows the item.
    if (view instanceof MenuView.ItemView && ((MenuView.ItemView) view).getItemData().getItemId() == itemId) {
      return view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        View found = findMenuRow(group.getChildAt(i), itemId);
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }
}
