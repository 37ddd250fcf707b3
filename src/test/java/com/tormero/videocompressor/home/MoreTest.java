/*
 * Drives the More, About and licence-list activities under Robolectric and checks where each
 * button leads. Each test builds its activity with setup(), clicks views by id, then reads the
 * started intent from the activity's shadow or the newest dialog from ShadowDialog.
 * getNextStartedActivity removes the intent it returns, so each assertion has to follow its own
 * click in the same order. The theme test goes through the app_theme key in AppPrefs' preferences
 * and AppCompatDelegate's default night mode.
 */
package com.tormero.videocompressor.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.more.AboutAppActivity;
import com.tormero.videocompressor.ui.more.MoreActivity;
import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import app.billing.AppPrefs;

/** The More screen's items, its theme chooser, About and the licence list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MoreTest {

  /**
   * Application context used to build the launch intents and to read the expected resource
   * strings.
   */
  private Application app;

  @Before
  public void setUp() throws Exception {
    TestDevice.setUp();
    app = ApplicationProvider.getApplicationContext();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void moreItemsReachTheirScreensAndIntents() throws Exception {
    // setup() takes the activity through create, start, postCreate, resume and visible, so its
    // views exist and respond to performClick.
    MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(app, MoreActivity.class)).setup().get();
    TestDevice.screenshot(more, "home-more");
    // The title is a CharSequence compared with a String by equals, so this passes only when
    // getTitle returns an equal String.
    assertEquals(app.getString(R.string.more), ((androidx.appcompat.widget.Toolbar) more.findViewById(R.id.moreToolbar)).getTitle());

    // Each click is followed at once by getNextStartedActivity, which removes that intent, so the
    // next check sees only the next click's intent.
    more.findViewById(R.id.premiumAppButton).performClick();
    assertEquals(PremiumAppActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    more.findViewById(R.id.infoButton).performClick();
    assertEquals(AboutAppActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
    more.findViewById(R.id.licenceButton).performClick();
    assertEquals(OpenSourceLibraryAttributionActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

    // Only the data string is checked: the store details URI for this package.
    more.findViewById(R.id.rateAppButton).performClick();
    assertEquals("market://details?id=" + more.getPackageName(), shadowOf(more).getNextStartedActivity().getDataString());
    more.findViewById(R.id.shareAppButton).performClick();
    // Share and support both go through a chooser, so chosen() unwraps it first: ACTION_SEND for
    // share, and a bare mailto: URI for support.
    assertEquals(Intent.ACTION_SEND, chosen(shadowOf(more).getNextStartedActivity()).getAction());
    more.findViewById(R.id.supportButton).performClick();
    assertEquals("mailto:", chosen(shadowOf(more).getNextStartedActivity()).getDataString());

    // Here this button opens the privacy-policy dialog instead of starting an activity; the dialog
    // is dismissed before the theme button is clicked.
    more.findViewById(R.id.manageSubscriptionButton).performClick();
    Dialog policy = ShadowDialog.getLatestDialog();
    assertTrue(policy.isShowing());
    assertEquals(app.getString(R.string.privacy_policy_and_permission), ((TextView) policy.findViewById(R.id.header_text)).getText().toString());
    policy.dismiss();

    more.findViewById(R.id.themeButton).performClick();
    // Only checks that the theme dialog shows; its behaviour is covered by the next test.
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  @Test
  public void themeChooserShowsTheSavedThemeAndSavesTheChosenOne() throws Exception {
    AppPrefs prefs = new AppPrefs(app);
    // commit() writes synchronously, so the value 2 is stored before the activity is built and the
    // chooser opens on Dark.
    prefs.preferences.edit().putInt("app_theme", 2).commit();
    MoreActivity more = Robolectric.buildActivity(MoreActivity.class, new Intent(app, MoreActivity.class)).setup().get();
    more.findViewById(R.id.themeButton).performClick();
    Dialog chooser = ShadowDialog.getLatestDialog();
    assertTrue(((RadioButton) chooser.findViewById(R.id.appThemeDark)).isChecked());

    chooser.findViewById(R.id.appThemeLight).performClick();
    // Idling runs whatever the click posted, so the saved value and the night mode are final
    // before they are read.
    shadowOf(Looper.getMainLooper()).idle();
    // 0 is the fallback when nothing is stored, so a 0 here would mean the click saved nothing.
    assertEquals(1, prefs.preferences.getInt("app_theme", 0));
    assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    // Choosing a theme is expected to close the chooser.
    assertFalse(chooser.isShowing());
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void aboutShowsTheAppAndOpensThePrivacyPolicy() throws Exception {
    AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, new Intent(app, AboutAppActivity.class)).setup().get();
    TestDevice.screenshot(about, "home-about");
    assertEquals(app.getString(R.string.app_name), ((TextView) about.findViewById(R.id.appName)).getText().toString());
    // The expected version text is a fixed literal, so it has to match exactly what the About
    // screen shows.
    assertEquals("v1.0.42", ((TextView) about.findViewById(R.id.appVersionName)).getText().toString());
    // The year is read from the clock at run time, so the expected text stays right in any year.
    assertEquals("Copyright © " + Calendar.getInstance().get(Calendar.YEAR),
        ((TextView) about.findViewById(R.id.appCopyrightInfo)).getText().toString());

    about.findViewById(R.id.manageSubscriptionButton).performClick();
    // On About the same button id opens a dialog holding the info_view web view; only its presence
    // is checked.
    assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.info_view));
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void licenceListShowsALibraryPerRow() throws Exception {
    OpenSourceLibraryAttributionActivity licences = Robolectric.buildActivity(OpenSourceLibraryAttributionActivity.class,
        new Intent(app, OpenSourceLibraryAttributionActivity.class)).setup().get();
    RecyclerView list = licences.findViewById(R.id.osLibraryList);
    // The list is found first; idling then lets the adapter bind rows so getChildCount counts
    // attached rows.
    shadowOf(Looper.getMainLooper()).idle();
    TestDevice.screenshot(licences, "home-licences");
    // At least two rows must be attached, because the next lines read children 0 and 1 by index.
    assertTrue(list.getChildCount() > 1);
    assertEquals("Android Opensource Framework", ((TextView) list.getChildAt(0).findViewById(R.id.libraryTitle)).getText().toString());
    assertEquals("Google's Material Design", ((TextView) list.getChildAt(1).findViewById(R.id.libraryTitle)).getText().toString());
    assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.libraryDesc)).getText().toString().contains("Material Design"));
  }

  private static Intent chosen(Intent chooser) {
    // Fails early if the intent was started without a chooser; otherwise returns the intent
    // wrapped in EXTRA_INTENT.
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }
}
