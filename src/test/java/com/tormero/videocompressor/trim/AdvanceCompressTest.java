/*
 * Drives VelneRaActivity under Robolectric as the picker opens it, through Screens.open, which
 * makes 2-second clips, caches them and sets the premium flag. Each test taps a control that opens
 * a dialog sheet found by its fragment tag, picks a row or sets a field, and then checks labels,
 * view-model state, the selections saved in AppPrefs, or the intent that starts processing. Two
 * tests go further and probe real output: one runs the started processing and reads the file's bit
 * rate. Trim goes through Screens.trimOnly, which hands the trimmer's result back to this screen
 * as its launcher would.
 */
package com.tormero.videocompressor.trim;

import static com.tormero.videocompressor.trim.Screens.enterTime;
import static com.tormero.videocompressor.trim.Screens.open;
import static com.tormero.videocompressor.trim.Screens.pick;
import static com.tormero.videocompressor.trim.Screens.sheet;
import static com.tormero.videocompressor.trim.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.processing.VideoProcessingTest;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import app.billing.AppPrefs;
import app.dialogs.UpgradeDialog;

/** Advance compression as the picker opens it: per-video settings, apply to all, trim, start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AdvanceCompressTest {

  /**
   * Waits with a limit of 30 until both rows are bound and the selected video has its original
   * info, because pick and later assertions read that info, then drains the main looper so posted
   * UI updates land before the caller acts.
   */
  static VelneRaActivity openAdvance(boolean premium) throws Exception {
    VelneRaActivity screen = open(VelneRaActivity.class, 2, premium).get();
    // The selected video is null-checked before its info so the condition can be polled while
    // loading without throwing.
    TestDevice.waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.selectedVideoListView)).getAdapter().getItemCount() == 2
        && screen.getViewModel().getSelectedVideo() != null && screen.getViewModel().getSelectedVideo().getOriginalVideoInfo() != null, 30);
    Screens.idle();
    return screen;
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void advanceCompressionAppliesSettingsToAllVideosAndStartsProcessing() throws Exception {
    // Premium is on, so MKV and the volume change go through; the free-user test shows that the
    // same two picks raise the upgrade dialog instead.
    VelneRaActivity screen = openAdvance(true);
    assertEquals(screen.getString(R.string.selected_video, "1/2"), text(screen, R.id.selectedVideoView));
    // Codec row 0 shows as "H.265" and is stored as "hevc"; format row 1 shows as "MKV" and is
    // stored as ".mkv".
    pick(screen, R.id.codecValue, "codec_option", R.id.codecOptionList, 0);
    pick(screen, R.id.formatValue, "format_option", R.id.formatOptionList, 1);
    assertEquals("H.265", text(screen, R.id.codecValue));
    assertEquals("MKV", text(screen, R.id.formatValue));
    screen.findViewById(R.id.adjustVolume).performClick();
    // Progress 50 on the volume seek bar, confirmed with Done, is what the loop later expects as
    // the stored volume of 50.
    View volume = sheet(screen, "volume_option").requireView();
    ((SeekBar) volume.findViewById(R.id.volumeSeekBar)).setProgress(50);
    volume.findViewById(R.id.doneButton).performClick();
    Screens.idle();
    // Apply for all is ticked after the settings are made, and the loop below expects both stored
    // videos, not just the shown one, to carry them.
    screen.findViewById(R.id.applyForAllCheckBox).performClick();
    TestDevice.screenshot(screen, "trim-advance-compression");

    screen.findViewById(R.id.startCompressionButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 30);
    // getNextStartedActivity consumes the intent that peekNextStartedActivity only looked at in
    // the wait.
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(VideoProcessingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1, next.getIntExtra("video_process_purpose", -1));
    List<VideoFile> stored = new AppPrefs(screen).getSelectedVideos();
    assertEquals(2, stored.size());
    for (VideoFile video : stored) {
      VideoInfo out = video.getOutputVideoInfo();
      assertEquals("hevc", out.getVideoCodec());
      assertEquals(".mkv", out.getOutputFormat());
      assertEquals(50, out.getVolume());
    }
  }

  /**
   * Each sheet must be open on the live activity and absent after recreate, looked up by the same
   * tag on the new instance that controller.get() then returns.
   */
  @Test
  public void openSheetsCloseWhenTheScreenIsRecreated() throws Exception {
    ActivityController<VelneRaActivity> controller = open(VelneRaActivity.class, 1, true);
    TestDevice.waitUntil(() -> controller.get().getViewModel().getSelectedVideo() != null
        && controller.get().getViewModel().getSelectedVideo().getOriginalVideoInfo() != null, 30);
    // The customized option is ticked first, before the frame-rate, bit-rate and resolution
    // controls are clicked to open their customized_* sheets.
    controller.get().findViewById(R.id.customizedOptionCheckBox).performClick();
    // controls and tags are parallel arrays: index i pairs a control with the tag of the sheet it
    // opens.
    int[] controls = {R.id.frameRateValue, R.id.bitRateValue, R.id.resolutionValue, R.id.codecValue,
        R.id.formatValue, R.id.speedValue, R.id.adjustVolume};
    String[] tags = {"customized_frame_rate_option", "customized_bit_rate_option", "customized_resolution_option",
        "codec_option", "format_option", "speed_option", "volume_option"};
    for (int i = 0; i < controls.length; i++) {
      controller.get().findViewById(controls[i]).performClick();
      assertNotNull(tags[i], sheet(controller.get(), tags[i]));
      assertNull(tags[i], sheet(controller.recreate().get(), tags[i]));
    }
    // Only the first three controls have option lists; row 0 of each opens a further input dialog,
    // and the frame-rate and bit-rate inputs share the tag "custom_frame_rate".
    int[] lists = {R.id.frameRateOptionList, R.id.bitRateOptionList, R.id.resolutionOptionList};
    String[] inputs = {"custom_frame_rate", "custom_frame_rate", "CustomResolutionInputDi"};
    for (int i = 0; i < lists.length; i++) {
      pick(controller.get(), controls[i], tags[i], lists[i], 0);
      assertNotNull(inputs[i], sheet(controller.get(), inputs[i]));
      assertNull(inputs[i], sheet(controller.recreate().get(), inputs[i]));
    }
  }

  /**
   * A free user types a custom bit rate of 20 in the input dialog that bit-rate row 0 opens, and
   * the encoded stream must come out near 20 kbps.
   */
  @Test
  public void outputHasTheChosenBitRate() throws Exception {
    VelneRaActivity screen = openAdvance(false);
    screen.findViewById(R.id.customizedOptionCheckBox).performClick();
    pick(screen, R.id.bitRateValue, "customized_bit_rate_option", R.id.bitRateOptionList, 0);
    View custom = sheet(screen, "custom_frame_rate").requireView();
    ((TextView) custom.findViewById(R.id.bitRateField)).setText("20");
    custom.findViewById(R.id.setBitRateButton).performClick();
    Screens.idle();
    screen.findViewById(R.id.startCompressionButton).performClick();

    // The selected video's output, at 20 kbps; its source holds about 45 kbps of video.
    String chosen = screen.getViewModel().getSelectedVideo().getTitle().replace(".mp4", "_");
    File output = Arrays.stream(VideoProcessingTest.runStarted(screen, "Movies"))
        .filter(file -> file.getName().startsWith(chosen)).findFirst().get();
    // The probed bit rate is divided by 1000, so 21000 reads as 21.0, and anything from 15 to 25
    // passes the delta of 5.
    assertEquals(20, Integer.parseInt(VideoProcessingTest.probe(output, "stream=bit_rate")) / 1000.0, 5);
  }

  @Test
  public void trimRowKeepsTheTrimForProcessing() throws Exception {
    VelneRaActivity screen = openAdvance(false);
    Screens.trimOnly(screen, trimmer -> {
      // The trimmer itself, with premium for its Done.
      new AppPrefs(screen).setPremium(true);
      // The start is set to 0 h 0 m 0 s 400 ms in the trimmer's start-time picker.
      enterTime(trimmer, R.id.trimStartTimeView, "start_time_duration_dialog", "0", "0", "0", "400");
    });
    // The trimmer's result has been handed back by trimOnly, and the screen must put the 400 ms
    // start on the selected video's output info.
    TestDevice.waitUntil(() -> new Time(0, 0, 0, 400).equals(screen.getViewModel().getSelectedVideo().getOutputVideoInfo().getStartTime()), 10);

    screen.findViewById(R.id.startCompressionButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 30);
    // The start time must also survive into the selection saved for processing.
    assertEquals(new Time(0, 0, 0, 400), new AppPrefs(screen).getSelectedVideos().get(0).getOutputVideoInfo().getStartTime());
  }

  @Test
  public void freeUsersGetTheUpgradeDialogForPremiumFormatsAndVolume() throws Exception {
    VelneRaActivity screen = openAdvance(false);
    pick(screen, R.id.formatValue, "format_option", R.id.formatOptionList, 1);
    UpgradeDialog upgrade = (UpgradeDialog) sheet(screen, "upgrade_to_premium_dialog");
    // The format pick raises the upgrade dialog with purpose 2 and leaves the label at "MP4".
    assertEquals(2, upgrade.purpose);
    assertEquals("MP4", text(screen, R.id.formatValue));
    upgrade.dismiss();

    screen.findViewById(R.id.adjustVolume).performClick();
    View volume = sheet(screen, "volume_option").requireView();
    ((SeekBar) volume.findViewById(R.id.volumeSeekBar)).setProgress(50);
    volume.findViewById(R.id.doneButton).performClick();
    // Confirming a volume change raises the upgrade dialog with purpose 5, and the stored volume
    // stays at 100.
    assertEquals(5, ((UpgradeDialog) sheet(screen, "upgrade_to_premium_dialog")).purpose);
    assertEquals(100, screen.getViewModel().getSelectedVideo().getOutputVideoInfo().getVolume());
  }

  @Test
  public void advanceCompressionSwitchesAndRemovesVideosKeepingOne() throws Exception {
    VelneRaActivity screen = openAdvance(false);
    RecyclerView list = screen.findViewById(R.id.selectedVideoListView);
    String second = screen.getViewModel().videoFiles.get(1).getUriString();
    // H.265 is picked for the first video only, with no apply for all, so switching to the second
    // must show that video's own "H.264".
    pick(screen, R.id.codecValue, "codec_option", R.id.codecOptionList, 0);
    Screens.row(list, 1).performClick();
    assertEquals(screen.getString(R.string.selected_video, "2/2"), text(screen, R.id.selectedVideoView));
    assertEquals(second, screen.getViewModel().getSelectedVideo().getUriString());
    assertEquals("H.264", text(screen, R.id.codecValue));

    // Removal then keeps the second video saved and refuses to remove the last one left.
    Screens.removeFirstKeepingSecond(screen, list, second);
  }
}
