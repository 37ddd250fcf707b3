/*
 * Opens the comparison activity through compare() with an original uri, an output uri and a
 * purpose number, then inspects its two ExoPlayer fields. It checks that each player is bound to
 * its own view, plays the uri it was given and reports the length of its clip. It also checks that
 * a trip to the background keeps both players ready while destroy leaves both idle. A free user
 * pressing back is offered watermark removal, and with purpose 2 an audio uri is accepted as the
 * output.
 */
package com.tormero.videocompressor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The comparison screen as the processing screen opens it (its item action 3). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OutputComparisonTest {

  /**
   * Puts the three extras the activity reads on the intent and runs it through setup, so it is
   * resumed when returned.
   */
  static ActivityController<OutputComparisonActivity> compare(Uri original, Uri output, int purpose) {
    Intent intent = new Intent(ApplicationProvider.getApplicationContext(), OutputComparisonActivity.class);
    intent.putExtra("original_video_uri_string", original.toString());
    intent.putExtra("output_video_uri_string", output.toString());
    intent.putExtra("video_process_purpose", purpose);
    return Robolectric.buildActivity(OutputComparisonActivity.class, intent).setup();
  }

  /**
   * This is the uri of the player's current item, which the assertions compare with the uris
   * passed in.
   */
  static Uri played(ExoPlayer player) {
    return player.getCurrentMediaItem().localConfiguration.uri;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void playsOriginalAndCompressedVideo() throws Exception {
    TestDevice.setUp();
    TestDevice.video("Movies", "trip.mp4", 2);
    // The clips are two seconds and one second long, so swapped players would fail the duration
    // checks.
    TestDevice.video("Movies/Video Compressor", "trip_compressed.mp4", 1);
    Uri original = AudioFiles.uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "trip.mp4");
    Uri output = AudioFiles.uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "trip_compressed.mp4");
    ActivityController<OutputComparisonActivity> controller = compare(original, output, 1);
    OutputComparisonActivity activity = controller.get();
    // The output player can still be null right after setup, so the test polls for it before it
    // reads either player.
    TestDevice.waitUntil(() -> activity.outputPlayer != null, 30);
    assertEquals(original, played(activity.originalPlayer));
    assertEquals(output, played(activity.outputPlayer));
    assertSame(activity.originalPlayer, ((StyledPlayerView) activity.findViewById(R.id.originalPlayerView)).getPlayer());
    assertSame(activity.outputPlayer, ((StyledPlayerView) activity.findViewById(R.id.outputPlayerView)).getPlayer());
    TestDevice.waitUntil(() -> activity.outputPlayer.getDuration() > 0 && activity.originalPlayer.getDuration() > 0, 30);
    // Durations are in milliseconds and are divided by 1000.0 to get seconds with a 0.2 s
    // tolerance, for example 1980 ms gives 1.98.
    assertEquals(2.0, activity.originalPlayer.getDuration() / 1000.0, 0.2);
    assertEquals(1.0, activity.outputPlayer.getDuration() / 1000.0, 0.2);
    TestDevice.screenshot(activity, "audio-comparison");

    // Leaving and coming back keeps both players; only leaving for good releases them.
    controller.pause().stop().start().resume();
    // READY after coming back shows the players were kept and were not set back to idle.
    assertEquals(Player.STATE_READY, activity.originalPlayer.getPlaybackState());
    assertEquals(Player.STATE_READY, activity.outputPlayer.getPlaybackState());
    controller.pause().stop().destroy();
    // Both players report IDLE once the activity is destroyed.
    assertEquals(Player.STATE_IDLE, activity.originalPlayer.getPlaybackState());
    assertEquals(Player.STATE_IDLE, activity.outputPlayer.getPlaybackState());
  }

  @Test
  public void backOffersFreeUserWatermarkRemoval() throws Exception {
    TestDevice.setUp();
    TestDevice.video("Movies", "trip.mp4", 1);
    Uri original = AudioFiles.uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "trip.mp4");
    // The same uri is passed as original and output, because this test only needs the screen to be
    // open.
    OutputComparisonActivity activity = compare(original, original, 1).get();
    // Taps the navigation icon of the toolbar, which is the back arrow.
    TestDevice.clickNavigation(activity.findViewById(R.id.outputComparisonToolbar));
    shadowOf(Looper.getMainLooper()).idle();
    // Back does not finish the screen at once, because the watermark dialog is shown first.
    assertFalse(activity.isFinishing());
    DialogFragment upsell = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog");
    upsell.requireView().findViewById(R.id.upgradeButton).performClick();
    assertEquals(PremiumAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    // Upgrade starts the premium screen and also finishes the comparison screen.
    assertTrue(activity.isFinishing());
  }

  @Test
  public void audioOutputIsReadAsAudio() throws Exception {
    TestDevice.setUp();
    TestDevice.video("Movies", "song.mp4", 1);
    TestDevice.audio("Music/Video Compressor", "song.mp3", 1);
    Uri original = AudioFiles.uri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "song.mp4");
    Uri output = AudioFiles.uri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "song.mp3");
    // Purpose 2 is passed with an audio uri as the output, and the output player must load that
    // uri as given.
    OutputComparisonActivity activity = compare(original, output, 2).get();
    TestDevice.waitUntil(() -> activity.outputPlayer != null, 30);
    assertEquals(original, played(activity.originalPlayer));
    assertEquals(output, played(activity.outputPlayer));
  }
}
