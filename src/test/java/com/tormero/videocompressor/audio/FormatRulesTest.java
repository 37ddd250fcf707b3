/*
 * Checks the static lookups for formats, codecs and bit rates, then runs ffmpeg on commands the
 * compressor builds from a real test clip. The lookup tests pin what comes back for null, listed
 * and unlisted keys. One ffmpeg test encodes each audio format at two VBR quality values and
 * compares the file sizes. The other builds a compression command for every video format, runs
 * each one and gathers every failing format, so a single assertion reports all of them.
 */
package com.tormero.videocompressor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.arthenica.ffmpegkit.FFmpegSession;
import com.arthenica.ffmpegkit.ReturnCode;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.models.BitRateOption;
import com.tormero.videocompressor.models.FormatOption;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;

import app.billing.AppPrefs;
import app.compression.VideoCompressor;
import app.media.VideoFetcher;
import options.BitRateOptions;
import options.CodecNames;
import options.FormatNames;
import options.FormatOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The format, codec and bit-rate catalogues the option screens and the command building rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FormatRulesTest {

  @Test
  public void lookupsFallBackToTheFreeDefaults() {
    // A null extension and a video extension both give the MP3 entry of the audio catalogue.
    assertEquals(".mp3", FormatOptions.findFormatByExtension(null).getExtension());
    assertEquals(".mp3", FormatOptions.findFormatByExtension(".mp4").getExtension());
    // An unlisted extension also gives a free entry, so a lookup miss does not land a free user on
    // a premium format.
    assertFalse(FormatOptions.findFormatByExtension(".xyz").isPremium());
    assertEquals("OGG", FormatOptions.findFormatByExtension(".ogg").getTitle());
    assertTrue(FormatOptions.findFormatByExtension(".ogg").isPremium());

    // In the video format list, a null lookup gives the entry with id 2.
    assertEquals(2, FormatNames.findByValue(null).getId());
    assertFalse(FormatNames.findByValue(".mp3").isPremium());
    assertEquals("WEBM", FormatNames.findByValue(".webm").getTitle());
    // The default is a new object, so marking it selected leaves the shared list alone.
    assertNotSame(FormatNames.FORMAT_OPTIONS.get(0), FormatNames.getDefaultFormatOption());

    // A codec lookup falls back to h264 both for a null value and for an index such as 99 that is
    // past the list.
    assertEquals("hevc", CodecNames.findByValue("hevc").getValue());
    assertEquals("h264", CodecNames.findByValue(null).getValue());
    assertEquals("h264", CodecNames.getCodec(99).getValue());
  }

  @Test
  public void bitRateLookupGivesListedOriginalOrCustomOption() {
    Context context = ApplicationProvider.getApplicationContext();
    BitRateOptions options = new BitRateOptions(context);
    BitRateOption listed = options.getBitRateOption(128);
    // 128 is the fifth entry, at index 4, and the lookup returns that same object rather than an
    // equal one.
    assertSame(options.bitRateOptions.get(4), listed);
    assertEquals("128 Kbps", listed.getTitle());
    // The value -2 gives the option whose title is the "original" string.
    assertEquals(context.getString(R.string.original), options.getBitRateOption(-2).getTitle());
    // A value that is not listed gets a new option that keeps the number and takes its title from
    // custom_bitrate_placeholder, here "500Kbps".
    BitRateOption custom = options.getBitRateOption(500);
    assertEquals(500, custom.getValueInKBPS());
    assertEquals(context.getString(R.string.custom_bitrate_placeholder, "500Kbps"), custom.getTitle());
  }

  /** VBR's quality 0 is the best on every encoder's scale: it gives the larger file. */
  @Test
  public void vbrBestQualityGivesTheLargerFile() throws Exception {
    File dir = TestDevice.setUp();
    TestDevice.video("Movies", "in.mp4", 2);
    Context context = ApplicationProvider.getApplicationContext();
    // With a null path the fetcher returns the videos on the device, and the single clip created
    // above is at index 0.
    VideoFile video = new VideoFetcher(context).fetchVideoFilesByPath(null).get(0);
    // VBR: audio encoding 2.
    video.setOutputVideoInfo(new VideoInfo(-1, 25.0, -1, "h264", "aac", 2, 0, ".mp3", "veryfast", 320, 240, 2000L,
        new Time(0, 0, 0, 0), new Time(0, 0, 2, 0), 1, 100, 100, 100, -2, -1, false, 100));
    VideoCompressor compressor = new VideoCompressor(context);
    // Each audio format is encoded twice from the same clip, and only the quality value changes
    // between the two runs.
    for (String format : new String[] {".mp3", ".m4a", ".ogg"}) {
      video.getOutputVideoInfo().setOutputFormat(format);
      long[] sizes = new long[2];
      for (int i = 0; i < 2; i++) {
        // i * 9 gives the qualities 0 and 9, the two ends of the scale the quality sheet offers,
        // where 9 is labelled lowest.
        video.getOutputVideoInfo().setAudioQuality(i * 9);
        File out = new File(dir, "q" + i + format);
        // The size is read straight after this call, so the test relies on ffmpegExecute running
        // the session to the end before it returns.
        FFmpegKitConfig.ffmpegExecute(FFmpegSession.create(compressor.buildAudioExtractCommand(video, out.getAbsolutePath())));
        sizes[i] = out.length();
      }
      // The message carries the format and both sizes, for example ".ogg 40000 52000" when quality
      // 9 came out larger.
      assertTrue(format + " " + sizes[0] + " " + sizes[1], sizes[0] > sizes[1]);
    }
  }

  /** Every video format gets a command (codecs and their options) that ffmpeg can write into that container. */
  @Test
  public void everyVideoFormatGetsACommandItsContainerTakes() throws Exception {
    File dir = TestDevice.setUp();
    TestDevice.video("Movies", "in.mp4", 1);
    Context context = ApplicationProvider.getApplicationContext();
    // Premium is set before any command is built, because the loop below covers premium formats as
    // well as free ones.
    new AppPrefs(context).setPremium(true);
    VideoFile video = new VideoFetcher(context).fetchVideoFilesByPath(null).get(0);
    VideoCompressor compressor = new VideoCompressor(context);
    // The output info is probed from the real clip through a read parameter for its uri, so the
    // commands start from the clip's actual streams.
    video.setOutputVideoInfo(compressor.probeFileInfo(
        FFmpegKitConfig.getSafParameterForRead(context, Uri.parse(video.getUriString())), video));
    List<String> failed = new ArrayList<>();
    for (FormatOption format : FormatNames.FORMAT_OPTIONS) {
      video.getOutputVideoInfo().setOutputFormat(format.getExtension());
      // The same out.mp4 path is passed for every format.
      String[] command = compressor.buildCompressionCommand(video, new File(dir, "out.mp4").getAbsolutePath());
      FFmpegSession session = FFmpegSession.create(command);
      FFmpegKitConfig.ffmpegExecute(session);
      if (!ReturnCode.isSuccess(session.getReturnCode())) {
        // A failure is recorded with its full command and is not asserted at once, so one run
        // lists every format that failed.
        failed.add(format.getTitle() + " " + String.join(" ", command));
      }
    }
    // Comparing with an empty list puts all recorded failures into the assertion message.
    assertEquals(new ArrayList<String>(), failed);
  }
}
