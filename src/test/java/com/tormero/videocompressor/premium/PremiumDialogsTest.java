/*
 * Robolectric UI tests for the premium-related dialogs and screens: the video picker's upgrade
 * prompt and its countdown, Home's watermark promo and storage rationale, the volume sheet and the
 * already-premium screen. Shared helpers advance the main looper by a fixed 200 ms, open the
 * picker with its video permission already granted, and look up the upgrade dialog by tag, getting
 * null once it is dismissed. Before showing a screen or dialog, tests seed its state through
 * AppPrefs, PremiumScreenTest.cachePacks or BillingHelper.saveExistingPurchase. Each test then
 * asserts visible text, visibility, toasts, requested permissions and started activities.
 */
package com.tormero.videocompressor.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.billing.AppPrefs;
import app.billing.BillingHelper;
import app.dialogs.CountdownTask;
import app.dialogs.UpgradeDialog;
import app.dialogs.VolumeOptionSheet;

import com.android.billingclient.api.Purchase;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.more.MoreActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp.AlreadyPremiumAppActivity;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import util.TimeFormatter;

/** The upgrade prompt, the watermark promo, the storage rationale, the volume sheet and the already-premium screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PremiumDialogsTest {

  /**
   * Fresh for each test. The app is used for intents, strings and permission grants, and prefs is
   * used to seed premium state.
   */
  private Application app;
  private AppPrefs prefs;

  @Before
  public void setUp() throws Exception {
    TestDevice.setUp();
    app = ApplicationProvider.getApplicationContext();
    prefs = new AppPrefs(app);
  }

  /**
   * idleFor also moves the looper clock forward, so messages delayed by up to 200 ms run, not just
   * ones already due.
   */
  private static void settle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  private VideoPickerActivity picker() {
    // The video read permission is granted before setup, so the picker is created with it already
    // held.
    shadowOf(app).grantPermissions(android.Manifest.permission.READ_MEDIA_VIDEO);
    Intent intent = new Intent(app, VideoPickerActivity.class).setAction("fast_compression");
    VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, intent).setup().get();
    settle();
    return picker;
  }

  private static UpgradeDialog upgrade(VideoPickerActivity picker) {
    settle();
    // Settles first so pending show or dismiss transactions finish. A null result means the dialog
    // is closed.
    return (UpgradeDialog) picker.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog");
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  /**
   * Parsing the HTML string and taking its plain text gives the text that upgradeMsg should show.
   */
  private String html(int id) {
    return Html.fromHtml(app.getString(id), Html.FROM_HTML_MODE_COMPACT).toString();
  }

  @Test
  public void upgradePromptExplainsThePurposeAndPricesFromTheCachedPacks() throws Exception {
    VideoPickerActivity picker = picker();
    // Purposes and messages pair by index. For example, purpose 1 goes with the batch-compression
    // text and purpose 7 with the general upgrade_msg.
    int[] purposes = {1, 2, 3, 4, 5, 6, 7};
    int[] messages = {R.string.upgrade_msg_for_batch_compression, R.string.upgrade_msg_for_file_format,
        R.string.upgrade_msg_for_compression, R.string.upgrade_msg_for_trim_while_compressing,
        R.string.upgrade_msg_for_video_volume, R.string.upgrade_msg_for_file_size, R.string.upgrade_msg};
    for (int i = 0; i < purposes.length; i++) {
      picker.showUpgradeDialog(purposes[i]);
      View view = upgrade(picker).requireView();
      assertEquals(html(messages[i]), text(view, R.id.upgradeMsg));
      // Only the file-size prompt (6) counts down.
      assertEquals(purposes[i] == 6 ? View.VISIBLE : View.GONE, view.findViewById(R.id.waitTimeView).getVisibility());
      // Without cached packs: the fixed starting price, and the special price text.
      assertEquals(purposes[i] == 6 ? "Upgrade, special price" : "Upgrade, from $0.99", text(view, R.id.upgradeButton));
      // "No thanks" only closes: the picker does not go on.
      view.findViewById(R.id.noThanksButton).performClick();
      assertNull(upgrade(picker));
    }
    // After all seven "No thanks" clicks, no activity has been started.
    assertNull(shadowOf(picker).getNextStartedActivity());

    // Packs are cached on the same picker. The next prompts then price from them: "lifetime for
    // $4.99" for purpose 6 and "from $1.99" for the others.
    PremiumScreenTest.cachePacks(prefs);
    picker.showUpgradeDialog(6);
    assertEquals("Upgrade, lifetime for $4.99", text(upgrade(picker).requireView(), R.id.upgradeButton));
    upgrade(picker).requireView().findViewById(R.id.noThanksButton).performClick();
    picker.showUpgradeDialog(2);
    View view = upgrade(picker).requireView();
    assertEquals("Upgrade, from $1.99", text(view, R.id.upgradeButton));
    TestDevice.screenshot(upgrade(picker).requireDialog().getWindow().getDecorView(), "premium-upgrade-dialog");
    // Upgrade closes the dialog and opens the premium screen.
    view.findViewById(R.id.upgradeButton).performClick();
    assertNull(upgrade(picker));
    assertEquals(PremiumAppActivity.class.getName(), shadowOf(picker).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void upgradeCountdownRunsFortyFiveSecondsThenTheWaitEnds() throws Exception {
    VideoPickerActivity picker = picker();
    picker.showUpgradeDialog(6);
    UpgradeDialog dialog = upgrade(picker);
    // The test ticks the dialog's own countdown task instead of waiting for its Timer.
    dialog.cancelTimers();
    settle();
    CountdownTask task = (CountdownTask) dialog.countdownTask;
    // Starting from 0, each run takes one second off 45. The 1st run shows 00:00:44, the 44th
    // shows 00:00:01 (1 + 43 loop runs), and the 45th reaches zero.
    task.counter[0] = 0;
    task.run();
    assertEquals("00:00:44", text(dialog.requireView(), R.id.waitTimeView));
    for (int second = 2; second <= 44; second++) {
      task.run();
    }
    assertEquals("00:00:01", text(dialog.requireView(), R.id.waitTimeView));
    // At one second left, the dialog is still open and nothing has been started.
    assertNotNull(upgrade(picker));
    assertNull(shadowOf(picker).peekNextStartedActivity());

    // The 45th run reaches zero and closes the dialog.
    task.run();
    assertNull(upgrade(picker));
    // At zero the picker goes on as after the wait.
    TestDevice.waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null, 30);
  }

  @Test
  public void watermarkPromoPricesFromTheMonthlyPackAndNoThanksJustCloses() throws Exception {
    // Cached before Home is built, so the promo that Home shows on setup prices from the cached
    // monthly pack ($1.99).
    PremiumScreenTest.cachePacks(prefs);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    settle();
    DialogFragment promo = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog");
    assertEquals("Upgrade, from $1.99", text(promo.requireView(), R.id.upgradeButton));
    // The bundled clip plays once the player is ready, and the promo text comes with it.
    TestDevice.waitUntil(() -> promo.requireView().findViewById(R.id.loadingView).getVisibility() == View.GONE, 30);
    assertEquals(View.VISIBLE, promo.requireView().findViewById(R.id.videoView).getVisibility());
    assertEquals(View.VISIBLE, promo.requireView().findViewById(R.id.nestedScrollView).getVisibility());
    TestDevice.screenshot(promo.requireDialog().getWindow().getDecorView(), "premium-remove-watermark");
    promo.requireView().findViewById(R.id.noThanksButton).performClick();
    settle();
    // "No thanks" removes the promo without starting anything.
    assertNull(home.getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog"));
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void storageRationaleNoThanksExplainsAndAsksNothing() throws Exception {
    // Premium is set before Home is built. In this setup, tapping the fast-compress card brings up
    // the storage rationale dialog.
    prefs.setPremium(true);
    HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup().get();
    settle();
    home.findViewById(R.id.fastCompressCard).performClick();
    settle();
    DialogFragment rationale = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("storage_permission_dialog");
    View view = rationale.requireView();
    // On Android 13 and later only reading is asked for.
    assertEquals(app.getString(R.string.storage_read_permission_required), text(view, R.id.header));
    assertEquals(app.getString(R.string.storage_read_permission_message), text(view, R.id.permissionRequiredMessage));
    view.findViewById(R.id.noThanksButton).performClick();
    settle();
    // Declining shows the denial toast, closes the rationale, requests no permission and starts
    // nothing.
    assertEquals(app.getString(R.string.permission_denial_message), ShadowToast.getTextOfLatestToast());
    assertNull(home.getSupportFragmentManager().findFragmentByTag("storage_permission_dialog"));
    assertNull(shadowOf(home).getLastRequestedPermission());
    assertNull(shadowOf(home).getNextStartedActivity());
  }

  @Test
  public void volumeSheetStartsAtTheCurrentVolumeAndHandsBackTheChoice() {
    MoreActivity host = Robolectric.buildActivity(MoreActivity.class).setup().get();
    List<Integer> chosen = new ArrayList<>();
    // The sheet starts at volume 40, and each confirmed choice is appended to chosen.
    VolumeOptionSheet.newInstance(chosen::add, 40).show(host.getSupportFragmentManager(), "video_volume_option_bottom_sheet");
    settle();
    VolumeOptionSheet sheet = (VolumeOptionSheet) host.getSupportFragmentManager().findFragmentByTag("video_volume_option_bottom_sheet");
    View view = sheet.requireView();
    SeekBar seekBar = view.findViewById(R.id.volumeSeekBar);
    Switch mute = view.findViewById(R.id.muteAudioSwitch);
    assertEquals(40, seekBar.getProgress());
    assertEquals("40%", text(view, R.id.volumePercentageView));
    assertFalse(mute.isChecked());

    // Muting shows 0% and disables the seek bar.
    mute.performClick();
    assertEquals("0%", text(view, R.id.volumePercentageView));
    assertFalse(seekBar.isEnabled());
    // Unmuting goes back to full volume.
    mute.performClick();
    assertEquals(100, seekBar.getProgress());
    assertTrue(seekBar.isEnabled());
    // A changed value set after unmuting is what Done hands back: one entry, 70.
    seekBar.setProgress(70);
    view.findViewById(R.id.doneButton).performClick();
    settle();
    assertEquals(List.of(70), chosen);
    assertNull(host.getSupportFragmentManager().findFragmentByTag("video_volume_option_bottom_sheet"));

    // Cancel hands nothing back.
    VolumeOptionSheet.newInstance(chosen::add, 0).show(host.getSupportFragmentManager(), "video_volume_option_bottom_sheet");
    settle();
    View muted = host.getSupportFragmentManager().findFragmentByTag("video_volume_option_bottom_sheet").requireView();
    assertTrue(((Switch) muted.findViewById(R.id.muteAudioSwitch)).isChecked());
    muted.findViewById(R.id.cancelButton).performClick();
    settle();
    // Cancel closes the sheet with the list still holding only the earlier 70.
    assertEquals(List.of(70), chosen);
  }

  @Test
  public void alreadyPremiumScreenShowsTheSavedPurchase() throws Exception {
    // Premium is set and a yearly purchase is saved through a helper on a plain Activity before
    // the screen opens.
    prefs.setPremium(true);
    Activity store = Robolectric.buildActivity(Activity.class).create().get();
    long time = 1_700_000_000_000L;
    new BillingHelper(store, null).saveExistingPurchase(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"com.video_compressor_converter_subs_yearly\","
        + "\"purchaseTime\":" + time + ",\"purchaseState\":0,\"purchaseToken\":\"token\"}", "c2lnbmF0dXJl"));
    // As Home's premium button opens it for a premium user.
    AlreadyPremiumAppActivity screen = Robolectric.buildActivity(AlreadyPremiumAppActivity.class,
        new Intent(app, AlreadyPremiumAppActivity.class)).setup().get();
    settle();
    assertEquals(View.VISIBLE, screen.findViewById(R.id.purchaseInfoView).getVisibility());
    // A yearly subscription product shows as "Premium For 1 Year".
    assertEquals("Premium For 1 Year", text(screen.getWindow().getDecorView(), R.id.premiumPlanName));
    assertEquals(app.getString(R.string.purchased_on, TimeFormatter.formatTime(time, false)),
        text(screen.getWindow().getDecorView(), R.id.purchaseTimeText));
    // The valid-till date is one calendar year after the purchase time, computed in the default
    // time zone and formatted like the purchase date.
    java.util.Calendar validTill = java.util.Calendar.getInstance();
    validTill.setTimeInMillis(time);
    validTill.add(java.util.Calendar.YEAR, 1);
    assertEquals(app.getString(R.string.valid_till, TimeFormatter.formatTime(validTill.getTimeInMillis(), false)),
        text(screen.getWindow().getDecorView(), R.id.validTillText));
    TestDevice.screenshot(screen, "premium-already-premium");
  }
}
