/*
 * Checks that SplashActivity turns the saved app_theme value into AppCompatDelegate's default
 * night mode and starts HomeActivity a single time. It also checks two buttons that open a dialog
 * loading a bundled HTML asset. The theme value is written to the video_compressor_pref
 * preferences before each splash is built. assertPage holds the shared dialog checks: the header
 * text, the web view's last loaded URL, the asset's presence and the close button.
 */
package com.tormero.videocompressor.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.more.AboutAppActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The splash's night-mode rule (its hand-over to Home is AppStartTest's), and the two bundled pages
 * InfoDialog shows: the privacy policy from About, the freemium description from Premium.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SplashAndInfoTest {

  @Test
  public void splashAppliesTheSavedNightMode() throws Exception {
    TestDevice.setUp();
    Application app = ApplicationProvider.getApplicationContext();
    // app_theme 1 light, 2 dark, 3 as the system.
    int[][] cases = {{1, AppCompatDelegate.MODE_NIGHT_NO}, {2, AppCompatDelegate.MODE_NIGHT_YES},
        {3, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM}};
    for (int[] c : cases) {
      // Reset before every case, so a mode left over from the previous case cannot make the
      // assertion pass.
      AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
      app.getSharedPreferences("video_compressor_pref", 0).edit().putInt("app_theme", c[0]).commit();
      // Only create() runs, so the night mode has to be applied by the end of onCreate.
      Robolectric.buildActivity(SplashActivity.class).create();
      // The message names the case, so a failure shows which app_theme value was mapped wrongly.
      assertEquals("app_theme " + c[0], c[1], AppCompatDelegate.getDefaultNightMode());
    }
  }

  @Test
  public void splashOpensHomeOnceWhenTheSavedThemeRecreatesIt() throws Exception {
    TestDevice.setUp();
    Application app = ApplicationProvider.getApplicationContext();
    // Dark is saved so that applying it changes the night mode, which is the case where the splash
    // can be recreated.
    app.getSharedPreferences("video_compressor_pref", 0).edit().putInt("app_theme", 2).commit();
    Robolectric.buildActivity(SplashActivity.class).setup();
    // Moves the clock three seconds forward while idling, so delayed hand-overs from the splash
    // run before counting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    int homes = 0;
    // Drains every intent started through the application and counts only those aimed at
    // HomeActivity.
    for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
      homes += next.getComponent().getClassName().equals(HomeActivity.class.getName()) ? 1 : 0;
    }
    // Exactly one: a count of 2 would mean both the first splash and its recreation handed over.
    assertEquals(1, homes);
  }

  @Test
  public void infoDialogShowsThePrivacyPolicyAndTheFreemiumPage() throws Exception {
    TestDevice.setUp();
    AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
    about.findViewById(R.id.manageSubscriptionButton).performClick();
    assertPage(about, R.string.privacy_policy_and_permission, "privacy_policy.html");

    // Premium's feature list scrolls itself for good, so its looper is never run to idle (as
    // visible() would do) here.
    PremiumAppActivity premium = Robolectric.buildActivity(PremiumAppActivity.class)
        .create().start().postCreate(null).resume().get();
    // The click happens on an activity that was resumed but never made visible.
    premium.findViewById(R.id.whyUpgradeButton).performClick();
    assertPage(premium, R.string.why_upgrade, "freemium_description.html");
  }

  /** The shown dialog names the page in its header, loads the bundled asset, and closes by its button. */
  private static void assertPage(Activity activity, int header, String asset) throws Exception {
    // Reads the most recently shown dialog, so this must run right after the click that opens it.
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(header), ((TextView) dialog.findViewById(R.id.header_text)).getText().toString());
    WebView page = dialog.findViewById(R.id.info_view);
    // The web view's shadow records the last URL passed to it; bundled assets load from the
    // android_asset path.
    assertEquals("file:///android_asset/" + asset, shadowOf(page).getLastLoadedUrl());
    // open throws IOException if the asset is not packaged, which fails the test.
    activity.getAssets().open(asset).close();
    // The close button has to hide the dialog.
    dialog.findViewById(R.id.close_button).performClick();
    assertFalse(dialog.isShowing());
  }
}
