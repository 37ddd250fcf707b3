/*
 * Checks the engine's rules without running a batch. It covers the ffmpeg argument lists
 * VideoCompressor builds for single-pass, two-pass and audio-only work, the probe of a rotated
 * clip, the names OutputFileNamer gives, ProgressListener's percent per pass, and how
 * VideoProcessingService folds per-file progress into its notification. Commands are compared as
 * whole lists, so any change in argument order breaks the equality. Inputs come from
 * VideoProcessingTest's helpers, and the probe test runs the ffmpeg command-line tool on the host.
 */
package com.tormero.videocompressor.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import androidx.test.core.app.ApplicationProvider;

import app.billing.AppPrefs;
import app.compression.OutputFileNamer;
import app.compression.VideoCompressor;

import com.arthenica.ffmpegkit.Statistics;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.CompressionProgress;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import progress.ProgressListener;
import stubs.media.MediaStoreStandIn;

/** Command building, output naming and progress percent of the processing engine. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProcessingRulesTest {

  /**
   * The drawtext filter that free users' outputs get after scaling: white text in a half-black
   * box, placed 24 pixels in from the bottom-right corner.
   */
  static final String WATERMARK = "drawtext=fontfile=/system/fonts/Roboto-Regular.ttf:text='\u00a9NorthwindMedia':"
      + "fontcolor=white:fontsize=16:box=1:boxcolor=black@0.5:boxborderw=10:x=w-tw-24:y=h-th-24";

  /**
   * A picked clip set to 160x120 output and 500 kbps video with the given quick compression type;
   * -1 serves the plain single-pass case and 5 the target-size case.
   */
  static VideoFile file(String format, int quickType) throws Exception {
    VideoFile file = VideoProcessingTest.withSettings(VideoProcessingTest.pickedVideo("clip.mp4"), format, 160, 120);
    file.getOutputVideoInfo().setVideoBitRate(500);
    file.getOutputVideoInfo().setQuickCompressionType(quickType);
    return file;
  }

  /**
   * Turns varargs into a list, for comparison with Arrays.asList of the built array.
   */
  static List<String> command(String... args) {
    return Arrays.asList(args);
  }

  @Test
  public void singlePassCommandCarriesEveryOptionAndTheWatermarkOnlyForFreeUsers() throws Exception {
    TestDevice.setUp();
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    VideoFile file = file(".webm", -1);
    String input = new File(MediaStoreStandIn.mediaDir(), "Movies/Trip/clip.mp4").getAbsolutePath();
    file.getOutputVideoInfo().setStartTime(new Time(0, 0, 1, 0));
    file.getOutputVideoInfo().setEndTime(new Time(0, 1, 2, 0));
    file.getOutputVideoInfo().setVolume(50);

    // Times become -ss and -to in the command's own form, so Time(0, 0, 1, 0) gives 00:0:1.000 and
    // Time(0, 1, 2, 0) gives 00:1:2.000. Volume 50 becomes volume=0.5. The path passed in ends in
    // .mp4, but the chosen .webm replaces that extension and brings vp8, vorbis and -ac 2.
    assertEquals(command("-y", "-i", input, "-ss", "00:0:1.000", "-to", "00:1:2.000", "-c:v", "vp8", "-c:a", "vorbis", "-ac", "2",
            "-vf", "scale=160:120, " + WATERMARK, "-af", "volume=0.5", "-b:v", "500K", "-r", "15.0",
            "-preset", "ultrafast", "-strict", "-2", "/out/clip_1.webm"),
        Arrays.asList(new VideoCompressor(app).buildCompressionCommand(file, "/out/clip_1.mp4")));

    // As premium, the watermark leaves the -vf chain. Muting adds -an, and .3gp picks aac and
    // libx264 without -strict -2.
    new AppPrefs(app).setPremium(true);
    file.getOutputVideoInfo().setMuteVideo(true);
    file.getOutputVideoInfo().setOutputFormat(".3gp");
    assertEquals(command("-y", "-i", input, "-ss", "00:0:1.000", "-to", "00:1:2.000", "-an", "-c:a", "aac", "-c:v", "libx264",
            "-vf", "scale=160:120", "-b:v", "500K", "-r", "15.0", "-preset", "ultrafast", "/out/clip_1.3gp"),
        Arrays.asList(new VideoCompressor(app).buildCompressionCommand(file, "/out/clip_1.mp4")));
  }

  @Test
  public void targetSizeModeRunsTwoPassesAndAudioModeDropsTheVideo() throws Exception {
    TestDevice.setUp();
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    // An empty format with type 5 keeps mp4, as the -f mp4 and the .mp4 output path show.
    VideoFile file = file("", 5);
    String input = new File(MediaStoreStandIn.mediaDir(), "Movies/Trip/clip.mp4").getAbsolutePath();
    // Both passes share one passlog prefix in the cache dir; pass 2 reads pass 1's statistics
    // through it.
    String passlog = app.getCacheDir() + "/passlog";
    VideoCompressor compressor = new VideoCompressor(app);
    // Pass 1 drops the audio with -an and writes to dev/null, because only its log is kept. Pass 2
    // adds the audio filter and codec and writes the real file. The 00:0:1.000 end comes from the
    // probed one-second clip.
    assertEquals(command("-y", "-hide_banner", "-i", input, "-an", "-ss", "00:0:0.000", "-to", "00:0:1.000", "-vf", "scale=160:120, " + WATERMARK,
            "-c:v", "libx264", "-preset", "ultrafast", "-strict", "-2", "-passlogfile", passlog, "-pass", "1", "-f", "mp4", "-b:v", "500K", "dev/null"),
        Arrays.asList(compressor.buildTwoPassCommand(file, "/out/clip_1.mp4", 1)));
    assertEquals(command("-y", "-hide_banner", "-i", input, "-af", "volume=1.0", "-ss", "00:0:0.000", "-to", "00:0:1.000", "-vf", "scale=160:120, " + WATERMARK,
            "-c:v", "libx264", "-c:a", "aac", "-preset", "ultrafast", "-strict", "-2", "-passlogfile", passlog, "-pass", "2", "-f", "mp4", "-b:v", "500K", "/out/clip_1.mp4"),
        Arrays.asList(compressor.buildTwoPassCommand(file, "/out/clip_1.mp4", 2)));

    // Audio mode keeps only -vn and the audio bit rate; 64 becomes 64K, and .mp3 replaces the .mp4
    // of the path passed in.
    file.getOutputVideoInfo().setOutputFormat(".mp3");
    file.getOutputVideoInfo().setAudioBitrate(64);
    assertEquals(command("-y", "-i", input, "-vn", "-b:a", "64K", "/out/clip_1.mp3"),
        Arrays.asList(compressor.buildAudioExtractCommand(file, "/out/clip_1.mp4")));
  }

  /** A portrait phone clip: 29.97 fps, stored 320 x 180 and turned a quarter by its display matrix. */
  @Test
  public void probeReportsTheExactFrameRateAndTheShownSize() throws Exception {
    // setUp returns the working directory the generated clips go into.
    File dir = TestDevice.setUp();
    File stored = new File(dir, "stored.mp4");
    File clip = new File(dir, "phone.mp4");
    // testsrc at 30000/1001 fps gives the 29.97 rate asserted below.
    new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i", "testsrc=duration=1:size=320x180:rate=30000/1001",
        stored.getAbsolutePath()).inheritIO().start().waitFor();
    // A stream copy with rotate=90 keeps the stored 320x180 frames but marks them as turned a
    // quarter, so the probe has to report width and height swapped.
    new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-i", stored.getAbsolutePath(), "-c", "copy", "-metadata:s:v:0", "rotate=90",
        clip.getAbsolutePath()).inheritIO().start().waitFor();
    VideoFile file = new VideoFile("phone.mp4", "Movies/", "content://media/external/video/media/1", 0L, 1L, 1000L, 180, 320, false, null, null);
    VideoInfo info = new VideoCompressor(ApplicationProvider.getApplicationContext()).probeFileInfo(clip.getAbsolutePath(), file);
    // The 0.01 tolerance accepts 30000/1001, about 29.97003, as 29.97.
    assertEquals(29.97, info.getVideoFrameRate(), 0.01);
    assertEquals(180, info.getWidth());
    assertEquals(320, info.getHeight());
  }

  @Test
  public void outputNameKeepsTitleAddsTimeAndTakesTheChosenFormat() throws Exception {
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    OutputFileNamer namer = new OutputFileNamer(app);
    VideoFile file = new VideoFile("trip.2024.mov", "Movies/", "content://media/external/video/media/1", 0L, 1L, 1000L, 320, 240, false, null, null);
    // Only the last extension counts as the format; the dot inside the title is kept, hence the
    // escaped dot in the pattern. Kind 2 gives .mp3.
    assertTrue(namer.getOutputFileName(file, 1).matches("trip\\.2024_\\d+\\.mov"));
    assertTrue(namer.getOutputFileName(file, 2).matches("trip\\.2024_\\d+\\.mp3"));
    // With an output info whose format is .mkv, that format replaces the source's .mov.
    file.setOutputVideoInfo(new VideoInfo(500, 25.0, 64, "h264", "aac", 0, 0, ".mkv", "veryfast", 320, 240, 1000L,
        new Time(0, 0, 0, 0), new Time(0, 0, 1, 0), 1, 100, 100, 100, -2, -1, false, 100));
    assertTrue(namer.getOutputFileName(file, 1).matches("trip\\.2024_\\d+\\.mkv"));
    // For a 300-character stem the expected length is 200 + 1 + 13 + 4 = 218: 200 kept title
    // characters, the underscore, 13 digits of the time part and a four-character extension.
    file.setTitle(new String(new char[300]).replace('\0', 'a') + ".mp4");
    assertEquals(200 + 1 + 13 + 4, namer.getOutputFileName(file, 1).length());
  }

  @Test
  public void progressIsEncodedTimeOverDurationAndTheNotificationShowsTheBatchAverage() {
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    VideoFile file = new VideoFile("a.mp4", "Movies/", "content://media/external/video/media/1", 0L, 1L, 2000L, 320, 240, false, null, null);
    List<Float> percents = new ArrayList<>();
    VideoCompressor.CompressionCallback callback = new VideoCompressor.CompressionCallback() {
      @Override public void onProgress(CompressionProgress progress) {
        percents.add(progress.getProgress());
      }
      @Override public void onSuccess(String outputUri) { }
      @Override public void onFailure(String message, String detail) { }
    };
    VideoCompressor compressor = new VideoCompressor(app);
    // The listener is given 2000 as the total, and reads the compressor's pass index to weigh
    // two-pass runs.
    ProgressListener listener = new ProgressListener(2000, compressor, file, callback);
    // The second Statistics argument is the encoded time. 500 of 2000 gives 25. A full 2000 of
    // 2000 is reported as 99, not 100. In pass 1, 1000 of 2000 gives half of 50, which is 25; in
    // pass 2 the same gives 50 plus 25, which is 75.
    listener.apply(new Statistics(1000, 500));
    listener.apply(new Statistics(1000, 2000));
    compressor.setPassIndex(1);
    listener.apply(new Statistics(1000, 1000));
    compressor.setPassIndex(2);
    listener.apply(new Statistics(1000, 1000));
    assertEquals(Arrays.asList(25f, 99f, 25f, 75f), percents);

    // The service keeps each file's whole percent; the notification shows the batch average.
    VideoProcessingService service = Robolectric.buildService(VideoProcessingService.class).create().get();
    for (String name : new String[]{"a", "b", "c"}) {
      // Each row gets 100 as its fourth argument; with a left at that value, b set to 50 and c set
      // to 0, the batch average is (100 + 50 + 0) / 3 = 50.
      service.compressProgressList.add(new CompressProgress(name, "Movies/", name, 100, 10L, 0L, 0L, 0L, ""));
    }
    // 50.9 is stored as 50, so the fraction is dropped rather than rounded; the compressed size is
    // stored too.
    service.updateProgress(new CompressionProgress(50.9f, 4096L, "b"));
    // Each update finds its row by the name string it carries, here "b" and then "c".
    service.updateProgress(new CompressionProgress(0f, 0L, "c"));
    assertEquals(50, service.compressProgressList.get(1).getProgress());
    assertEquals(4096L, service.compressProgressList.get(1).getCompressedFileSize());
    service.updateNotification();
    Notification notification = shadowOf(service).getLastForegroundNotification();
    // The foreground notification uses id 10, and its text is the batch average.
    assertEquals(10, shadowOf(service).getLastForegroundNotificationId());
    assertEquals("50%", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }
}
