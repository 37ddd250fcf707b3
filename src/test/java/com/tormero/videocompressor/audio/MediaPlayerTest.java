/*
 * Opens the player activity through player(), with an intent carrying a file uri and an output
 * type, and checks it against real files created on the test device. The first test plays a
 * two-second tone and checks its duration, the resume position after a stop and restart, and the
 * watermark prompt on close. The other two start from brokenFilePlayer, which gives the player a
 * file holding plain text, and press the two buttons of the playback error dialog. File uris come
 * from AudioFiles.uri, which looks them up by display name in the media store.
 */
package com.tormero.videocompressor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.ui.PlayerView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** The player as the processing and output screens open it (Navigator.openMediaPlayer). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MediaPlayerTest {

  /**
   * Puts the two extras the player reads on the intent and runs the activity through setup, so it
   * is created, started and resumed when it is returned.
   */
  static ActivityController<MediaPlayerActivity> player(Uri uri, int outputType) {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), MediaPlayerActivity.class);
    intent.putExtra("file_uri_string", uri.toString());
    intent.putExtra("output_type", outputType);
    return Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void playsAudioOutputInAudioLayout() throws Exception {
    TestDevice.setUp();
    TestDevice.audio("Music/Video Compressor", "tone.wav", 2);
    Uri uri = AudioFiles.uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "tone.wav");
    // With output type 6 the player is bound to the audio player view, as the next assertions
    // check.
    ActivityController<MediaPlayerActivity> controller = player(uri, 6);
    MediaPlayerActivity activity = controller.get();
    PlayerView view = activity.findViewById(R.id.audioPlayerView);
    assertSame(activity.exoPlayer, view.getPlayer());
    assertEquals(uri, activity.exoPlayer.getCurrentMediaItem().localConfiguration.uri);
    // The real file is read: its length becomes known from the stream.
    TestDevice.waitUntil(() -> activity.exoPlayer.getDuration() > 1500, 30);
    assertTrue(activity.exoPlayer.getDuration() < 2500);
    TestDevice.screenshot(activity, "audio-player");
    // Coming back to the player resumes where it was left.
    activity.exoPlayer.seekTo(1200);
    // Pause, stop, start and resume take the activity through a full trip to the background and
    // back, and the position must still be 1200 ms afterwards.
    controller.pause().stop().start().resume();
    assertEquals(1200, activity.exoPlayer.getCurrentPosition());

    // A free user is offered watermark removal on the way out; "no thanks" closes the player.
    activity.findViewById(R.id.audioPlayerCloseIcon).performClick();
    // The close tap shows the dialog through the main looper, so the looper is idled before the
    // fragment is looked up by its tag.
    shadowOf(Looper.getMainLooper()).idle();
    // The player is still open while the dialog is up, so closing waits on the user's answer.
    assertFalse(activity.isFinishing());
    DialogFragment upsell = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog");
    upsell.requireView().findViewById(R.id.noThanksButton).performClick();
    assertTrue(activity.isFinishing());
  }

  /** A file the player cannot read, opened as the output screen opens a video. */
  static MediaPlayerActivity brokenFilePlayer() throws Exception {
    // setUp returns the device's root folder, and the file is written below it by hand.
    File dir = TestDevice.setUp();
    File broken = new File(dir, "Movies/Video Compressor/broken.mp4");
    broken.getParentFile().mkdirs();
    // Plain text bytes under an .mp4 name give the player a file it cannot decode.
    Files.write(broken.toPath(), "not a video".getBytes());
    // The file is looked up in the general files collection, not the video one, and is opened with
    // output type 2.
    MediaPlayerActivity activity = player(AudioFiles.uri(MediaStore.Files.getContentUri("external"), "broken.mp4"), 2).get();
    // Returns only once a dialog is showing, so callers can take it from
    // ShadowDialog.getLatestDialog.
    TestDevice.playUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 30);
    return activity;
  }

  @Test
  public void playbackErrorOffersOtherApp() throws Exception {
    MediaPlayerActivity activity = brokenFilePlayer();
    ShadowDialog.getLatestDialog().findViewById(R.id.playbackErrorOpenWithButton).performClick();
    Intent openWith = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, openWith.getAction());
    // The view intent carries the same uri string the player was opened with.
    assertEquals(activity.getIntent().getStringExtra("file_uri_string"), openWith.getDataString());
    // Open with leaves the player running.
    assertFalse(activity.isFinishing());
  }

  @Test
  public void playbackErrorNoThanksClosesPlayer() throws Exception {
    MediaPlayerActivity activity = brokenFilePlayer();
    ShadowDialog.getLatestDialog().findViewById(R.id.playbackErrorNoThanksButton).performClick();
    assertTrue(activity.isFinishing());
    // No thanks finishes the player without starting any other activity.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
