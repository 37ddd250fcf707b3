package com.tormero.videocompressor.trim;

import static com.tormero.videocompressor.trim.Screens.enterTime;
import static com.tormero.videocompressor.trim.Screens.open;
import static com.tormero.videocompressor.trim.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.processing.VideoProcessingTest;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;
import com.tormero.videocompressor.ui.videoTrimmer.videoTrimPreview.VideoTrimPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.billing.AppPrefs;
import app.dialogs.UpgradeDialog;

/** The trim screens as the picker and the option screens open them, driven by their controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TrimmerTest {

  static VideoTrimmerWithCompression openTrimmer(ActivityController<VideoTrimmerWithCompression> controller)
      throws InterruptedException {
    VideoTrimmerWithCompression screen = controller.get();
    TestDevice.waitUntil(() -> screen.getViewModel().getSelectedVideo() != null
        && text(screen, R.id.trimEndTimeView).equals("00:00:02.00"), 30);
    return screen;
  }

  /** Runs Robolectric's clock, which the player's loop waits on, until the player is in the state. */

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void trimWithCompressionStartsProcessingWithTheTimes() throws Exception {
    VideoTrimmerWithCompression screen = openTrimmer(open(VideoTrimmerWithCompression.class, 1, false));
    enterTime(screen, R.id.trimStartTimeView, "start_time_duration_dialog", "0", "0", "0", "500");
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "00", "00", "01", "500");
    assertEquals("00:00:00.50", text(screen, R.id.trimStartTimeView));
    assertEquals("00:00:01.50", text(screen, R.id.trimEndTimeView));
    assertEquals("00:00:01", text(screen, R.id.trimDurationTimeView));
    TestDevice.screenshot(screen, "trim-trim-with-compression");

    screen.findViewById(R.id.startTrimButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 30);
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(VideoProcessingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1, next.getIntExtra("video_process_purpose", -1));
    VideoInfo stored = new AppPrefs(screen).getSelectedVideos().get(0).getOutputVideoInfo();
    assertEquals(new Time(0, 0, 0, 500), stored.getStartTime());
    assertEquals(new Time(0, 0, 1, 500), stored.getEndTime());
  }

  @Test
  public void trimWithCompressionCutsAtTheMilliseconds() throws Exception {
    VideoTrimmerWithCompression screen = openTrimmer(open(VideoTrimmerWithCompression.class, 1, false));
    enterTime(screen, R.id.trimStartTimeView, "start_time_duration_dialog", "0", "0", "0", "500");
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "0", "1", "750");
    screen.findViewById(R.id.startTrimButton).performClick();
    File output = VideoProcessingTest.runStarted(screen, "Movies")[0];
    assertEquals(1.25, Double.parseDouble(VideoProcessingTest.probe(output, "format=duration")), 0.05);
  }

  @Test
  public void previewPlaysThePartAndTheTrimmerPlaysOnAfterIt() throws Exception {
    ActivityController<VideoTrimmerWithCompression> controller = open(VideoTrimmerWithCompression.class, 1, false);
    VideoTrimmerWithCompression screen = openTrimmer(controller);
    enterTime(screen, R.id.trimStartTimeView, "start_time_duration_dialog", "0", "0", "0", "500");
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "0", "1", "0");
    screen.findViewById(R.id.trimPreviewButton).performClick();
    Intent intent = shadowOf(screen).getNextStartedActivity();
    assertEquals(VideoTrimPreviewActivity.class.getName(), intent.getComponent().getClassName());
    assertEquals(screen.getViewModel().getSelectedVideo().getUriString(), intent.getStringExtra("file_uri_string"));
    assertEquals(500L, intent.getLongExtra("start_time", -1));
    assertEquals(1000L, intent.getLongExtra("end_time", -1));

    // The preview covers the trimmer, then plays the part from its start and loops at its end.
    controller.pause().stop();
    ActivityController<VideoTrimPreviewActivity> previewController =
        Robolectric.buildActivity(VideoTrimPreviewActivity.class, intent).setup();
    VideoTrimPreviewActivity preview = previewController.get();
    assertEquals(preview.exoPlayer, ((StyledPlayerView) preview.findViewById(R.id.trimPreviewPlayerView)).getPlayer());
    assertTrue(preview.exoPlayer.getCurrentPosition() >= 500);
    preview.exoPlayer.seekTo(1200);
    TestDevice.waitUntil(() -> preview.exoPlayer.getCurrentPosition() < 1000, 10);
    assertTrue(preview.exoPlayer.getCurrentPosition() >= 500);
    previewController.pause().stop().destroy();

    // Back on the trimmer, its play button plays the video again.
    controller.restart().resume();
    screen.findViewById(R.id.exo_play_pause).performClick();
    TestDevice.playUntil(() -> screen.player.getPlaybackState() == Player.STATE_READY, 20);
  }

  static VideoTrimmerWithoutCompression openTrimOnly(boolean premium) throws Exception {
    VideoTrimmerWithoutCompression screen = open(VideoTrimmerWithoutCompression.class, 1, premium).get();
    TestDevice.waitUntil(() -> screen.getTrimViewModel().getSelectedVideo() != null
        && text(screen, R.id.trimEndTimeView).equals("00:00:02.00"), 30);
    return screen;
  }

  @Test
  public void trimOnlyDoneHandsTheTrimBackToTheCaller() throws Exception {
    VideoTrimmerWithoutCompression screen = openTrimOnly(true);
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "0", "1", "250");
    screen.findViewById(R.id.doneTrimButton).performClick();
    TestDevice.waitUntil(screen::isFinishing, 30);
    assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("video_trim_done", false));
    assertEquals(new Time(0, 0, 1, 250), new AppPrefs(screen).getSelectedVideos().get(0).getOutputVideoInfo().getEndTime());
  }

  @Test
  public void trimOnlyDoneNeedsPremiumAndANonEmptyPart() throws Exception {
    VideoTrimmerWithoutCompression screen = openTrimOnly(false);
    screen.findViewById(R.id.doneTrimButton).performClick();
    UpgradeDialog upgrade = (UpgradeDialog) Screens.sheet(screen, "upgrade_to_premium_dialog");
    assertEquals(4, upgrade.purpose);
    upgrade.dismiss();

    new AppPrefs(screen).setPremium(true);
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "0", "0", "0");
    screen.findViewById(R.id.doneTrimButton).performClick();
    Screens.idle();
    assertEquals(screen.getString(R.string.invalid_trim_range_warning), ShadowToast.getTextOfLatestToast());
    assertFalse(screen.isFinishing());
  }

  @Test
  public void timePickerKeepsTheEndWithinTheVideoAndRefusesBadInput() throws Exception {
    VideoTrimmerWithoutCompression screen = openTrimOnly(true);
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "1", "30", "0");
    assertEquals("00:00:02.00", text(screen, R.id.trimEndTimeView));
    assertEquals(new Time(0, 0, 2, 0), screen.getTrimViewModel().getCurrentVideoTrimEndTime());

    DialogFragment picker = enterTime(screen, R.id.trimStartTimeView, "start_time_duration_dialog", "0", "0", "x", "0");
    assertEquals(screen.getString(R.string.invalid_time_warning), ShadowToast.getTextOfLatestToast());
    assertTrue(picker.isAdded());
    assertEquals("00:00:00.00", text(screen, R.id.trimStartTimeView));
  }

  @Test
  public void timePickerClosesWhenTheScreenIsRecreated() throws Exception {
    ActivityController<VideoTrimmerWithoutCompression> controller = open(VideoTrimmerWithoutCompression.class, 1, true);
    TestDevice.waitUntil(() -> text(controller.get(), R.id.trimEndTimeView).equals("00:00:02.00"), 30);
    controller.get().findViewById(R.id.trimEndTimeView).performClick();
    assertNotNull(Screens.sheet(controller.get(), "end_time_duration_dialog"));
    assertNull(Screens.sheet(controller.recreate().get(), "end_time_duration_dialog"));
  }

  @Test
  public void trimmerSendsFreeUsersToUpgradeForPremiumOptions() throws Exception {
    VideoTrimmerWithCompression screen = openTrimmer(open(VideoTrimmerWithCompression.class, 1, false));
    Screens.pick(screen, R.id.bitRateValue, "customized_bit_rate_option", R.id.bitRateOptionList, 1);
    assertNotNull(Screens.sheet(screen, "upgrade_to_premium_dialog"));
    assertEquals(screen.getString(R.string.original), text(screen, R.id.bitRateValue));
    ((DialogFragment) Screens.sheet(screen, "upgrade_to_premium_dialog")).dismiss();

    Screens.pick(screen, R.id.formatValue, "format_option", R.id.formatOptionList, 1);
    assertNotNull(Screens.sheet(screen, "upgrade_to_premium_dialog"));
    assertEquals("MP4", text(screen, R.id.formatValue));
    ((DialogFragment) Screens.sheet(screen, "upgrade_to_premium_dialog")).dismiss();

    Screens.pick(screen, R.id.codecValue, "codec_option", R.id.codecOptionList, 0);
    assertEquals("H.265", text(screen, R.id.codecValue));
    assertEquals("hevc", screen.getViewModel().getSelectedVideo().getOutputVideoInfo().getVideoCodec());

    screen.findViewById(R.id.moreOptionCard).performClick();
    assertNotNull(Screens.sheet(screen, "upgrade_to_premium_dialog"));
  }

  @Test
  public void trimmerSwitchesAndRemovesVideosKeepingOne() throws Exception {
    VideoTrimmerWithCompression screen = openTrimmer(open(VideoTrimmerWithCompression.class, 2, false));
    RecyclerView list = screen.findViewById(R.id.selectedVideoListView);
    String second = screen.getViewModel().videoFiles.get(1).getUriString();
    enterTime(screen, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "0", "1", "0");
    Screens.row(list, 1).performClick();
    assertEquals(second, screen.getViewModel().getSelectedVideo().getUriString());
    assertEquals("00:00:02.00", text(screen, R.id.trimEndTimeView));

    Screens.removeFirstKeepingSecond(screen, list, second);
  }
}
