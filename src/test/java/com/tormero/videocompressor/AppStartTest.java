package com.tormero.videocompressor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

import stubs.media.MediaStoreStandIn;

/**
 * The start: the app from its manifest (the real Application, then the launcher activity and the
 * screen it hands on to), with a PNG of each screen in target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

  @Test
  public void launcherShowsSplashThenHome() throws Exception {
    TestDevice.setUp();
    Activity splash = launch(ApplicationProvider.getApplicationContext());
    TestDevice.screenshot(splash, "01-splash");
    assertEquals("v1.0.42", ((TextView) splash.findViewById(R.id.appVersionName)).getText().toString());

    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertTrue(splash.isFinishing());
    TestDevice.screenshot(next(splash, HomeActivity.class), "02-home");
  }

  /**
   * A whole job from the launcher, each screen started with the intent the one before sent: Home's
   * fast-compression card, the picker (a real video chosen, Next), the fast-compress screen (Start)
   * and the processing screen, which leaves a smaller real file in the app's output folder.
   */
  @Test
  public void launcherToACompressedVideo() throws Exception {
    TestDevice.setUp();
    File original = TestDevice.video("Movies/Trip", "holiday.mp4", 2);
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
    Activity splash = launch(app);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    HomeActivity home = next(splash, HomeActivity.class);

    home.findViewById(R.id.fastCompressCard).performClick();
    VideoPickerActivity picker = next(home, VideoPickerActivity.class);
    RecyclerView videos = picker.getPagerAdapter().filesFragment.getView().findViewById(R.id.videoGridView);
    TestDevice.waitUntil(() -> videos.getAdapter() != null && videos.getChildCount() == 1, 30);
    videos.findViewHolderForAdapterPosition(0).itemView.performClick();
    picker.findViewById(R.id.nextButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null, 30);

    FastCompressActivity fast = next(picker, FastCompressActivity.class);
    RecyclerView chosen = fast.findViewById(R.id.selectedVideoListView);
    TestDevice.waitUntil(() -> chosen.getAdapter().getItemCount() == 1, 30);
    fast.findViewById(R.id.startCompressionButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(fast).peekNextStartedActivity() != null, 30);

    VideoProcessingActivity processing = next(fast, VideoProcessingActivity.class);
    TestDevice.waitUntil(() -> processing.getAdapter().isCompletionShown, 90);
    TestDevice.screenshot(processing, "03-compressed");
    File[] outputs = new File(MediaStoreStandIn.mediaDir(), "Movies/Video Compressor").listFiles();
    assertEquals(1, outputs.length);
    assertTrue(outputs[0].length() > 0 && outputs[0].length() < original.length());
  }

  /** Starts the activity the manifest names as the launcher, with the launcher's intent. */
  private static Activity launch(VideoCompressorApp app) throws ClassNotFoundException {
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    return Robolectric.buildActivity(
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
  }

  /** Starts the screen the activity asked for, checking it is the expected one. */
  private static <T extends Activity> T next(Activity from, Class<T> screen) {
    Intent intent = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    return activity;
  }
}
