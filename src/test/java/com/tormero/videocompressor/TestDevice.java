package com.tormero.videocompressor;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;

import static org.robolectric.Shadows.shadowOf;

import stubs.media.MediaStoreStandIn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.concurrent.TimeUnit;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The device the app runs on in the start and the tests: mounted shared storage served by the media
 * store stand-in from a fresh folder, real videos made with Debian's ffmpeg, and screenshots.
 */
public final class TestDevice {

  private TestDevice() {
  }

  /**
   * Empties the media folder, registers the media store stand-in, mounts shared storage and lets the
   * app bind its processing service (Robolectric creates no service for bindService by itself).
   * AppCompat's static list of activities outlives each test in the shared sandbox, and a night-mode
   * change would recreate those left alive by earlier tests: it is emptied first.
   */
  public static File setUp() throws Exception {
    Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
    delegates.setAccessible(true);
    ((Collection<?>) delegates.get(null)).clear();
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    // The build sets the folder in its own build dir (pom), so builds side by side keep apart.
    File dir = MediaStoreStandIn.mediaDir();
    if (dir.exists()) {
      try (Stream<java.nio.file.Path> paths = Files.walk(dir.toPath())) {
        paths.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
      }
    }
    dir.mkdirs();
    Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    Application app = ApplicationProvider.getApplicationContext();
    Intent serviceIntent = new Intent(app, VideoProcessingService.class);
    VideoProcessingService service = Robolectric.buildService(VideoProcessingService.class, serviceIntent).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, VideoProcessingService.class), service.onBind(serviceIntent));
    return dir;
  }

  /** Makes a test-pattern video with a tone under the media folder, e.g. video("Movies/Trip", "a.mp4", 2). */
  public static File video(String relativePath, String name, int seconds) throws Exception {
    return ffmpeg(relativePath, name, "-f", "lavfi", "-i", "testsrc=duration=" + seconds + ":size=320x240:rate=25",
        "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-shortest", "-pix_fmt", "yuv420p");
  }

  /** A tone made with ffmpeg under the media folder; the extension picks the format. */
  public static File audio(String relativePath, String name, int seconds) throws Exception {
    return ffmpeg(relativePath, name, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds);
  }

  private static File ffmpeg(String relativePath, String name, String... inputs) throws Exception {
    File folder = new File(MediaStoreStandIn.mediaDir(), relativePath);
    folder.mkdirs();
    File out = new File(folder, name);
    List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
    command.addAll(Arrays.asList(inputs));
    command.add(out.getAbsolutePath());
    Process process = new ProcessBuilder(command).inheritIO().start();
    if (!process.waitFor(60, TimeUnit.SECONDS) || process.exitValue() != 0) {
      throw new IOException("ffmpeg could not make " + out);
    }
    return out;
  }

  /** Taps the toolbar's navigation (back or close) button. */
  public static void clickNavigation(Toolbar toolbar) {
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
  }

  /**
   * Runs the main looper until the condition holds (work done on background threads posts back to
   * it), failing after the given seconds.
   */
  public static void waitUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
    waitUntil(condition, seconds, Duration.ZERO);
  }

  /**
   * As waitUntil, with the clock moving on as the wait goes. ExoPlayer's playback thread has a looper
   * of its own, and under the paused looper its timed work waits for the clock: the periodic step
   * that reports a failed load or finds the player ready runs only when the clock moves.
   */
  public static void playUntil(BooleanSupplier condition, int seconds) throws InterruptedException {
    waitUntil(condition, seconds, Duration.ofMillis(50));
  }

  private static void waitUntil(BooleanSupplier condition, int seconds, Duration step) throws InterruptedException {
    long end = System.currentTimeMillis() + seconds * 1000L;
    while (true) {
      shadowOf(android.os.Looper.getMainLooper()).idleFor(step);
      if (condition.getAsBoolean()) {
        return;
      }
      if (System.currentTimeMillis() > end) {
        throw new AssertionError("condition not met within " + seconds + " s");
      }
      Thread.sleep(50);
    }
  }

  /** Saves what the activity's window shows as NAME.png in the build's screenshots folder. */
  public static File screenshot(Activity activity, String name) throws IOException {
    return screenshot(activity.getWindow().getDecorView(), name);
  }

  public static File screenshot(View view, String name) throws IOException {
    File dir = new File(System.getProperty("screenshots.dir", System.getProperty("user.dir") + "/target/screenshots"));
    dir.mkdirs();
    int width = Math.max(view.getWidth(), 1);
    int height = Math.max(view.getHeight(), 1);
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    File file = new File(dir, name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
