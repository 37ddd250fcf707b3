/*
 * Drives ConvertActivity under Robolectric as the picker opens it, where one set of settings
 * applies to every selected video. Helpers open the screen and wait for its rows, start conversion
 * and return the saved selections after checking the processing intent, slide a seek bar and
 * release it, and trim through the trim-only screen. Tests check labels, the output info stored
 * for each video, upgrade prompts for free users, removal, and the duration of a converted file
 * after a part is cut out.
 */
package com.tormero.videocompressor.trim;

import static com.tormero.videocompressor.trim.Screens.enterTime;
import static com.tormero.videocompressor.trim.Screens.open;
import static com.tormero.videocompressor.trim.Screens.pick;
import static com.tormero.videocompressor.trim.Screens.sheet;
import static com.tormero.videocompressor.trim.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.processing.VideoProcessingTest;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.List;

import app.billing.AppPrefs;
import app.dialogs.UpgradeDialog;

/** Convert as the picker opens it: global settings for every video, trim, start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ConvertTest {

  /**
   * Unlike the advance screen's opener, this waits only for the row count, not for each video's
   * original info.
   */
  static ConvertActivity openConvert(int videos, boolean premium) throws Exception {
    ConvertActivity screen = open(ConvertActivity.class, videos, premium).get();
    TestDevice.waitUntil(() -> ((RecyclerView) screen.findViewById(R.id.selectedVideoListView)).getAdapter().getItemCount() == videos, 30);
    return screen;
  }

  /**
   * Clicks start, waits for a started activity, and checks it is VideoProcessingActivity with
   * purpose 1 before returning the selections saved in AppPrefs; the intent is consumed, so each
   * call sees only what starts next.
   */
  static List<VideoFile> start(ConvertActivity screen) throws InterruptedException {
    screen.findViewById(R.id.startConversionButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 30);
    Intent next = shadowOf(screen).getNextStartedActivity();
    assertEquals(VideoProcessingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1, next.getIntExtra("video_process_purpose", -1));
    return new AppPrefs(screen).getSelectedVideos();
  }

  /** Opens the sheet with the control and lets go of its seek bar at the percent. */
  static void slide(FragmentActivity screen, int control, String tag, int seekBarId, int percent) {
    screen.findViewById(control).performClick();
    SeekBar bar = sheet(screen, tag).requireView().findViewById(seekBarId);
    bar.setProgress(percent);
    // setProgress does not call onStopTrackingTouch, so the registered listener is called directly
    // to act as the finger lifting.
    shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
    Screens.idle();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void convertGivesEveryVideoTheChosenFormatCodecAndSpeed() throws Exception {
    ConvertActivity screen = openConvert(2, false);
    // Format row 2 is "MOV" and stored as ".mov", codec row 0 is stored as "hevc", and speed row 1
    // shows "Fast" but is stored as the "superfast" preset.
    pick(screen, R.id.formatValue, "format_option", R.id.formatOptionList, 2);
    pick(screen, R.id.codecValue, "codec_option", R.id.codecOptionList, 0);
    pick(screen, R.id.speedValue, "speed_option", R.id.speedOptionList, 1);
    assertEquals("MOV", text(screen, R.id.formatValue));
    assertEquals("Fast", text(screen, R.id.speedValue));
    TestDevice.screenshot(screen, "trim-convert");

    List<VideoFile> stored = start(screen);
    assertEquals(2, stored.size());
    for (VideoFile video : stored) {
      assertEquals(".mov", video.getOutputVideoInfo().getOutputFormat());
      assertEquals("hevc", video.getOutputVideoInfo().getVideoCodec());
      assertEquals("superfast", video.getOutputVideoInfo().getSpeedPreset());
    }
  }

  @Test
  public void convertPercentsScaleEachSettingFromItsOwnOriginal() throws Exception {
    ConvertActivity screen = openConvert(1, true);
    screen.findViewById(R.id.customizedOptionCheckBox).performClick();
    slide(screen, R.id.frameRateValue, "customized_frame_rate_option", R.id.frameRateSeekbar, 50);
    slide(screen, R.id.bitRateValue, "customized_bit_rate_option", R.id.bitRateSeekbar, 40);
    slide(screen, R.id.resolutionValue, "customized_resolution_option", R.id.resolutionSeekbar, 50);
    // The bit-rate label shows the released percent, here "40%".
    assertEquals("40%", text(screen, R.id.bitRateValue));

    // The original info is read before start, so each output value can be compared to its own
    // source value.
    VideoInfo original = screen.getViewModel().selectedVideos.get(0).getOriginalVideoInfo();
    VideoInfo out = start(screen).get(0).getOutputVideoInfo();
    assertEquals(original.getVideoFrameRate() * 0.5, out.getVideoFrameRate(), 0.001);
    // The bit rate is truncated by the int cast, so an original of 45001 would give 18000.
    assertEquals((int) (original.getVideoBitRate() * 0.4), out.getVideoBitRate());
    // The resolution step is checked as fixed numbers, 160 by 120, not scaled from the original
    // like the other two.
    assertEquals(160, out.getWidth());
    assertEquals(120, out.getHeight());
  }

  /**
   * Trims with the trim-only screen that Convert's trim button opens, from 0.5 s when cut (then with
   * "Remove selected part") to the given end, and waits for Convert to take the range.
   */
  static void trim(ConvertActivity screen, boolean cut, String endSecond, String endMs) throws Exception {
    Screens.trimOnly(screen, trimmer -> {
      if (cut) {
        // The start of 0.5 s is set only when cut is true, and "Remove selected part" is then
        // ticked so the range is cut out rather than kept.
        enterTime(trimmer, R.id.trimStartTimeView, "start_time_duration_dialog", "0", "0", "0", "500");
        trimmer.findViewById(R.id.removeSelectedPartCheckBox).performClick();
      }
      enterTime(trimmer, R.id.trimEndTimeView, "end_time_duration_dialog", "0", "0", endSecond, endMs);
    });
    // The range is taken once the first video has output info, since that is what the trimmer's
    // result sets.
    TestDevice.waitUntil(() -> screen.getViewModel().selectedVideos.get(0).getOutputVideoInfo() != null, 10);
  }

  @Test
  public void convertKeepsTheTrimFromTheTrimmer() throws Exception {
    ConvertActivity screen = openConvert(1, true);
    // The range runs from the start to 1.2 s, without a cut.
    trim(screen, false, "1", "200");

    pick(screen, R.id.formatValue, "format_option", R.id.formatOptionList, 1);
    VideoInfo out = start(screen).get(0).getOutputVideoInfo();
    assertEquals(new Time(0, 0, 1, 200), out.getEndTime());
    assertEquals(".mkv", out.getOutputFormat());
  }

  @Test
  public void removeSelectedPartCutsThePartOut() throws Exception {
    ConvertActivity screen = openConvert(1, true);
    trim(screen, true, "1", "0");
    screen.findViewById(R.id.startConversionButton).performClick();

    // 2 s less the 0.5 s cut out.
    File output = VideoProcessingTest.runStarted(screen, "Movies")[0];
    // The probed duration, in seconds, is parsed from text and may be off by 0.05.
    assertEquals(1.5, Double.parseDouble(VideoProcessingTest.probe(output, "format=duration")), 0.05);
  }

  @Test
  public void convertSendsFreeUsersToUpgradeForPremiumOptions() throws Exception {
    // A free user picks frame-rate row 1, which raises the upgrade dialog with purpose 3 and
    // leaves the label at "original".
    ConvertActivity screen = openConvert(1, false);
    pick(screen, R.id.frameRateValue, "customized_frame_rate_option", R.id.frameRateOptionList, 1);
    UpgradeDialog upgrade = (UpgradeDialog) sheet(screen, "upgrade_to_premium_dialog");
    assertEquals(3, upgrade.purpose);
    assertEquals(screen.getString(R.string.original), text(screen, R.id.frameRateValue));
    upgrade.dismiss();

    // Ticking mute as a free user must leave both the box and the view model unticked and show the
    // upgrade dialog instead.
    screen.findViewById(R.id.muteVideoCheckBox).performClick();
    Screens.idle();
    assertFalse(((CheckBox) screen.findViewById(R.id.muteVideoCheckBox)).isChecked());
    assertFalse(screen.getViewModel().muteVideo);
    assertEquals(UpgradeDialog.class, sheet(screen, "upgrade_to_premium_dialog").getClass());
  }

  @Test
  public void convertRemovesVideosKeepingOne() throws Exception {
    ConvertActivity screen = openConvert(2, false);
    RecyclerView list = screen.findViewById(R.id.selectedVideoListView);
    String second = screen.getViewModel().selectedVideos.get(1).getUriString();
    // Both videos are free-user selections, and the second one's URI must be the one left saved.
    Screens.removeFirstKeepingSecond(screen, list, second);
  }
}
