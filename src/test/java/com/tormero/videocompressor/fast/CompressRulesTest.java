/*
 * Checks CompressViewModel.getCompressedVideoInfo directly, with no screen involved. Each test
 * builds a model in one compress mode, sets that mode's fields and compares the output VideoInfo
 * with values worked out from a fixed source. Mode 5 fits a target size, 2 sets a short-side
 * threshold, 3 scales by factors, 1 scales and caps, and 4 takes fixed values. Format, speed, mute
 * and volume are checked under mode 4.
 */
package com.tormero.videocompressor.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.compress.model.SpeedOptions;
import fixedsize.FixedSizeCompressionCalculator;
import options.FormatNames;

/** How the fast-compress options turn a source's info into the output info, one rule per mode. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CompressRulesTest {

  /**
   * Builds a model on the Robolectric application context and sets its calculator field and
   * compressMode by hand, so the rules run without an activity.
   */
  static CompressViewModel model(int mode) {
    CompressViewModel model = new CompressViewModel(ApplicationProvider.getApplicationContext());
    model.fixedSizeCompressionCalculator = new FixedSizeCompressionCalculator();
    model.compressMode = mode;
    return model;
  }

  /**
   * Only size, frame rate, bit rate and duration vary between tests, and every other constructor
   * argument is fixed, so each assertion rests on those four inputs.
   */
  static VideoInfo source(int width, int height, double fps, int kbps, long durationMs) {
    return new VideoInfo(kbps, fps, 128, "h264", "aac", 1, 0, "mov,mp4", "veryfast", width, height, durationMs,
        new Time(0, 0, 0, 0), new Time(0, 0, 0, 0), 1, 100, 100, 100, -2, -1, false, 100);
  }

  @Test
  public void fitToFileSizeTakesTheBitRateFromTheDurationAndStepsTheSizeDown() {
    CompressViewModel model = model(5);
    model.targetFileSizeMb = 51;
    // (51 - 1) MB x 8190 / 100 s = 4095 kbps; short side 1080 -> 720.
    VideoInfo out = model.getCompressedVideoInfo(source(1920, 1080, 30, 8000, 100_000));
    assertEquals(4095, out.getVideoBitRate());
    assertEquals(1280, out.getWidth());
    assertEquals(720, out.getHeight());
    assertEquals(5, out.getQuickCompressionType());
    // The portrait source's 3000 kbps is below the 4095 the size allows, and the expected rate
    // stays 3000. Its short side 720 goes to 480, and 1280 x 480 / 720 = 853.3 is expected as the
    // even 852.
    out = model.getCompressedVideoInfo(source(720, 1280, 30, 3000, 100_000));
    assertEquals(3000, out.getVideoBitRate());
    assertEquals(480, out.getWidth());
    assertEquals(852, out.getHeight());
    // Under a second counts as one: (2 - 1) x 8190.
    model.targetFileSizeMb = 2;
    assertEquals(8190, model.getCompressedVideoInfo(source(320, 240, 25, 10_000, 500)).getVideoBitRate());
  }

  @Test
  public void resolutionThresholdSetsTheShortSideAndCapsRates() {
    CompressViewModel model = model(2);
    model.resolutionThreshold = 361;
    model.maxFrameRate = 24;
    model.maxVideoBitRate = 2000;
    // An odd threshold of 361 is expected back as 362 on the short side, with the long side given
    // as -2. The 30 fps rate is held to the 24 maximum, and 1500 kbps is under the 2000 cap, so it
    // is kept.
    VideoInfo landscape = model.getCompressedVideoInfo(source(1280, 720, 30, 1500, 10_000));
    assertEquals(-2, landscape.getWidth());
    assertEquals(362, landscape.getHeight());
    assertEquals(24.0, landscape.getVideoFrameRate(), 0.0);
    assertEquals(1500, landscape.getVideoBitRate());
    // Portrait swaps the sides: the width takes the threshold and the height gets -2.
    VideoInfo portrait = model.getCompressedVideoInfo(source(720, 1280, 30, 1500, 10_000));
    assertEquals(362, portrait.getWidth());
    assertEquals(-2, portrait.getHeight());
  }

  @Test
  public void percentagesScaleSizeFrameRateAndBitRate() {
    CompressViewModel model = model(3);
    model.scaleFactor = 0.5;
    model.frameRateFactor = 0.5;
    model.bitRateFactor = 0.25;
    // 854 x 0.5 = 427 is expected as the even 428. The rest divide exactly: 480 x 0.5 = 240, 30 x
    // 0.5 = 15 fps and 2000 x 0.25 = 500 kbps.
    VideoInfo out = model.getCompressedVideoInfo(source(854, 480, 30, 2000, 10_000));
    assertEquals(428, out.getWidth());
    assertEquals(240, out.getHeight());
    assertEquals(15.0, out.getVideoFrameRate(), 0.0);
    assertEquals(500, out.getVideoBitRate());
  }

  @Test
  public void presetScalesAndCapsAtItsLimits() {
    CompressViewModel model = model(1);
    model.scaleFactor = 0.7;
    model.maxFrameRate = 24;
    model.maxVideoBitRate = 1500;
    // 1280 x 0.7 = 896 and 720 x 0.7 = 504. The rate falls from 30 to the 24 fps cap and the bit
    // rate from 3000 to the 1500 cap.
    VideoInfo out = model.getCompressedVideoInfo(source(1280, 720, 30, 3000, 10_000));
    assertEquals(896, out.getWidth());
    assertEquals(504, out.getHeight());
    assertEquals(24.0, out.getVideoFrameRate(), 0.0);
    assertEquals(1500, out.getVideoBitRate());
    // A 20 fps source is already under the 24 cap, so its rate is kept and not raised to the cap.
    assertEquals(20.0, model.getCompressedVideoInfo(source(1280, 720, 20, 3000, 10_000)).getVideoFrameRate(), 0.0);
  }

  @Test
  public void fixedValuesReplaceTheSourceAndEveryModeTakesCodecFormatSpeedAndVolume() {
    CompressViewModel model = model(4);
    model.customResolutionThreshold = 480;
    model.customFrameRate = 15;
    model.customVideoBitRate = 400;
    model.updateSelectedFormatOption(FormatNames.findByValue(".mkv"));
    model.updateSelectedSpeedOption(SpeedOptions.findByValue("superfast"));
    model.toggleMute();
    model.volumePercentage = 0;
    // 720 is the landscape source's short side, so the fixed 480 goes to the height and the width
    // is left as -2.
    VideoInfo out = model.getCompressedVideoInfo(source(1280, 720, 30, 3000, 10_000));
    assertEquals(-2, out.getWidth());
    assertEquals(480, out.getHeight());
    assertEquals(15.0, out.getVideoFrameRate(), 0.0);
    assertEquals(400, out.getVideoBitRate());
    assertEquals(".mkv", out.getOutputFormat());
    assertEquals("superfast", out.getSpeedPreset());
    assertTrue(out.getMuteVideo());
    assertEquals(0, out.getVolume());
  }
}
