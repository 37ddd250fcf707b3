/*
 * Runs VideoProcessingActivity and VideoProcessingService end to end with real ffmpeg over
 * one-second clips written by TestDevice. Results are checked on disk, through VideoFetcher and
 * with the host's ffprobe. The static helpers repeat the option screens' steps: pickedVideo writes
 * and probes a clip, withSettings stores output settings, start caches the selection in AppPrefs
 * and builds the activity, and runToDone waits for the adapter's completion flag. Other test
 * classes reuse these helpers, runStarted and probe among them. The tests cover the done screen's
 * buttons and row options, two-pass and audio modes, failure reporting, back and cancel during a
 * run, and the watermark offer on leaving.
 */
package com.tormero.videocompressor.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.billing.AppPrefs;
import app.compression.VideoCompressor;
import app.dialogs.RemoveWatermarkDialog;
import app.media.VideoFetcher;

import com.arthenica.ffmpegkit.FFmpegKitConfig;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.outputWithComparison.OutputComparisonActivity;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.videoCompression.VideoProcessingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import stubs.media.MediaStoreStandIn;

/** The processing screen and its service, on real ffmpeg runs over tiny videos. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoProcessingTest {

  /** A video of the picker's folder as the picker builds it, with the info an option screen probes. */
  static VideoFile pickedVideo(String name) throws Exception {
    // The clip is written into Movies/Trip, the folder listed just below.
    TestDevice.video("Movies/Trip", name, 1);
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    VideoFile file = null;
    // Keeps the last listed file whose title equals name, so name must be present in that folder's
    // listing.
    for (VideoFile listed : new VideoFetcher(app).fetchVideoFilesByPath("Movies/Trip/")) {
      file = listed.getTitle().equals(name) ? listed : file;
    }
    // The probe reads the file through an FFmpegKit SAF parameter built from its content uri, as
    // it would on a device.
    String path = FFmpegKitConfig.getSafParameterForRead(app, Uri.parse(file.getUriString()));
    file.setOriginalVideoInfo(new VideoCompressor(app).probeFileInfo(path, file));
    return file;
  }

  /** The output settings an option screen stores: format, size and bit rate, from the probed info. */
  static VideoFile withSettings(VideoFile file, String format, int width, int height) {
    VideoInfo original = file.getOriginalVideoInfo();
    // The original duration, start and end are passed on, so a run covers the whole clip unless a
    // test changes them; the audio test passes -1 for both sizes.
    file.setOutputVideoInfo(new VideoInfo(40, 15.0, 32, "libx264", "aac", 0, 0, format, "ultrafast", width, height,
        original.getVideoDuration(), original.getStartTime(), original.getEndTime(), 1, 100, 100, 100, -2, -1, false, 100));
    return file;
  }

  /** Caches the selection as the option screens do and opens the processing screen as they do. */
  static VideoProcessingActivity start(List<VideoFile> files, int purpose) throws Exception {
    return startController(files, purpose).get();
  }

  static ActivityController<VideoProcessingActivity> startController(List<VideoFile> files, int purpose) throws Exception {
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    // The selection is cached before the activity is built, because the activity loads it from
    // AppPrefs.
    new AppPrefs(app).cacheVideoPaths(files);
    return startController(new Intent(app, VideoProcessingActivity.class).putExtra("video_process_purpose", purpose));
  }

  /** Opens the processing screen with the intent an option screen starts it with. */
  static ActivityController<VideoProcessingActivity> startController(Intent intent) throws Exception {
    // Only create runs before the wait; start, resume and visible follow once the view model holds
    // the selection.
    ActivityController<VideoProcessingActivity> controller = Robolectric.buildActivity(VideoProcessingActivity.class, intent).create();
    // On a device the selection loads before the service connection arrives.
    TestDevice.waitUntil(() -> !controller.get().getViewModel().selectedVideos.isEmpty(), 10);
    return controller.start().resume().visible();
  }

  static VideoProcessingActivity runToDone(List<VideoFile> files, int purpose) throws Exception {
    VideoProcessingActivity activity = start(files, purpose);
    // isCompletionShown becomes true once the adapter shows its done state; 60 is the limit given
    // to the wait.
    TestDevice.waitUntil(() -> activity.getAdapter().isCompletionShown, 60);
    return activity;
  }

  static RecyclerView rows(VideoProcessingActivity activity) {
    return activity.findViewById(R.id.compressProgressList);
  }

  /** Clicks option i (Play, Open, Share, Compare, File location) under the row of file 0. */
  static void rowOption(VideoProcessingActivity activity, int option) {
    // Child 0 of the list is the completion header and child 1 the first file's row; its option
    // list holds the five buttons in the order given above.
    RecyclerView options = rows(activity).getChildAt(1).findViewById(R.id.optionAfterDoneList);
    options.getChildAt(option).performClick();
  }

  /** Runs the main looper with its clock moving, for work posted with a delay. */
  static void idleSeconds(int seconds) {
    // idleFor moves the looper clock, so tasks posted with a delay of up to that many seconds run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
  }

  static void toolbarBack(VideoProcessingActivity activity) {
    TestDevice.clickNavigation(activity.findViewById(R.id.videoCompressingToolbar));
  }

  static File outputFolder(String collection) {
    return new File(MediaStoreStandIn.mediaDir(), collection + "/Video Compressor");
  }

  /**
   * Runs the processing screen that the option screen starts, to its end; returns the outputs in the
   * collection's folder ("Movies", "Music"), by name.
   */
  public static File[] runStarted(Activity screen, String collection) throws Exception {
    // The option screen starts the processing screen asynchronously, so the test waits for that
    // intent before taking it and replaying it here.
    TestDevice.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null, 30);
    VideoProcessingActivity activity = startController(shadowOf(screen).getNextStartedActivity()).get();
    TestDevice.waitUntil(() -> activity.getAdapter().isCompletionShown, 60);
    File[] outputs = outputFolder(collection).listFiles();
    // Sorting Files orders them by path, which here means by file name.
    Arrays.sort(outputs);
    return outputs;
  }

  /** What ffprobe reports of the file's format or first video stream, e.g. probe(file, "stream=codec_name"). */
  public static String probe(File file, String entry) throws Exception {
    // -of csv=p=0 prints bare values without section names, so one entry comes back as a single
    // line.
    Process ffprobe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entry,
        "-of", "csv=p=0", file.getAbsolutePath()).start();
    // The output is read to the end before waitFor, so ffprobe is not left blocked writing to a
    // pipe nobody reads.
    String value = new String(ffprobe.getInputStream().readAllBytes()).trim();
    ffprobe.waitFor();
    return value;
  }

  @Test
  public void compressRunWritesOutputThroughMediaStoreAndShowsDone() throws Exception {
    TestDevice.setUp();
    VideoFile file = withSettings(pickedVideo("clip.mp4"), ".mkv", 160, 120);
    // Purpose 1 is the compress run.
    VideoProcessingActivity activity = runToDone(Collections.singletonList(file), 1);
    TestDevice.screenshot(activity, "processing-done");

    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    List<VideoFile> outputs = new VideoFetcher(app).fetchVideoFilesByPath("Movies/Video Compressor/");
    assertEquals(1, outputs.size());
    // The output keeps the source title, adds an underscore and digits, and takes the chosen .mkv.
    assertTrue(outputs.get(0).getTitle().matches("clip_\\d+\\.mkv"));
    // The stored size comes from the 160x120 setting.
    assertEquals(160, outputs.get(0).getWidth());
    assertEquals(120, outputs.get(0).getHeight());
    assertEquals(app.getString(R.string.done), activity.getSupportActionBar().getTitle().toString());
    assertEquals(app.getString(R.string.completed),
        ((TextView) rows(activity).getChildAt(1).findViewById(R.id.compressionProgressText)).getText().toString());
    assertTrue(((TextView) rows(activity).getChildAt(0).findViewById(R.id.compressionDoneMessage)).getText().toString().startsWith("1 file(s) processed"));
  }

  @Test
  public void doneRowSharesDeletesOriginalsAndShowsOutputs() throws Exception {
    TestDevice.setUp();
    VideoFile file = withSettings(pickedVideo("clip.mp4"), ".mp4", 160, 120);
    VideoProcessingActivity activity = runToDone(Collections.singletonList(file), 1);
    ShadowActivity shadow = shadowOf(activity);
    String output = new VideoFetcher(activity).fetchVideoFilesByPath("Movies/Video Compressor/").get(0).getUriString();

    // Share sends every output as an ACTION_SEND_MULTIPLE stream list; here that is the single
    // output.
    activity.findViewById(R.id.shareOutputButton).performClick();
    Intent share = shadow.getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    assertEquals(Collections.singletonList(Uri.parse(output)), share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));

    // Deleting the original asks for confirmation first, and then sends a system delete request
    // through an IntentSender.
    activity.findViewById(R.id.deleteOriginalFileButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The system's consent screen for the delete request answers yes.
    ShadowActivity.IntentSenderRequest consent = shadow.getLastIntentSenderRequest();
    assertNotNull(consent);
    // The result carries the consent request's code, so the activity can match it to its delete.
    shadow.callOnActivityResult(consent.requestCode, Activity.RESULT_OK, new Intent());
    TestDevice.waitUntil(() -> !new File(MediaStoreStandIn.mediaDir(), "Movies/Trip/clip.mp4").exists(), 10);
    // Only the original went; the output folder still holds its one output.
    assertEquals(1, outputFolder("Movies").list().length);

    // Show outputs opens OutputActivity and finishes the processing screen.
    activity.findViewById(R.id.showOutputButton).performClick();
    assertEquals(OutputActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void rowOptionsPlayShareAndCompareTheOutput() throws Exception {
    TestDevice.setUp();
    VideoFile file = withSettings(pickedVideo("clip.mp4"), ".mp4", 160, 120);
    VideoProcessingActivity activity = runToDone(Collections.singletonList(file), 1);
    ShadowActivity shadow = shadowOf(activity);
    String output = new VideoFetcher(activity).fetchVideoFilesByPath("Movies/Video Compressor/").get(0).getUriString();

    // Option 0 is Play; it opens the player on the output with output_type 2.
    rowOption(activity, 0);
    Intent play = shadow.getNextStartedActivity();
    assertEquals(MediaPlayerActivity.class.getName(), play.getComponent().getClassName());
    assertEquals(output, play.getStringExtra("file_uri_string"));
    assertEquals(2, play.getIntExtra("output_type", -1));
    // Option 2 is Share, with the output as the only stream.
    rowOption(activity, 2);
    assertEquals(Collections.singletonList(Uri.parse(output)),
        shadow.getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class));
    // Option 3 is Compare, which passes both the original and the output uri.
    rowOption(activity, 3);
    Intent compare = shadow.getNextStartedActivity();
    assertEquals(OutputComparisonActivity.class.getName(), compare.getComponent().getClassName());
    assertEquals(file.getUriString(), compare.getStringExtra("original_video_uri_string"));
    assertEquals(output, compare.getStringExtra("output_video_uri_string"));
  }

  @Test
  public void targetSizeModeRunsBothPassesToOneOutput() throws Exception {
    TestDevice.setUp();
    // The fixed-size mode of the compress screen (quick compression type 5) with a trim range.
    VideoFile file = withSettings(pickedVideo("clip.mp4"), ".mkv", 160, 120);
    // Quick compression type 5 selects the target-size mode, which runs two passes.
    file.getOutputVideoInfo().setQuickCompressionType(5);
    file.getOutputVideoInfo().setStartTime(new Time(0, 0, 0, 0));
    file.getOutputVideoInfo().setEndTime(new Time(0, 0, 1, 0));
    // 3GP keeps H.264 whatever codec was chosen, in both passes.
    VideoFile phone = withSettings(pickedVideo("phone.mp4"), ".3gp", 176, 144);
    phone.getOutputVideoInfo().setQuickCompressionType(5);
    // hevc is chosen here, but the .3gp output has to come out as h264.
    phone.getOutputVideoInfo().setVideoCodec("hevc");
    // Both files run in one batch and write their outputs to the same folder.
    VideoProcessingActivity activity = runToDone(Arrays.asList(file, phone), 1);
    List<VideoFile> outputs = new VideoFetcher(activity).fetchVideoFilesByPath("Movies/Video Compressor/");
    assertEquals(2, outputs.size());
    // Sorting by title puts clip_ before phone_, so index 0 is the mkv and index 1 the 3gp.
    outputs.sort(Comparator.comparing(VideoFile::getTitle));
    assertEquals(160, outputs.get(0).getWidth());
    // The csv writer quotes the value because matroska,webm contains a comma.
    assertEquals("\"matroska,webm\"", probe(new File(outputFolder("Movies"), outputs.get(0).getTitle()), "format=format_name"));
    assertTrue(outputs.get(1).getTitle().endsWith(".3gp"));
    assertEquals("h264", probe(new File(outputFolder("Movies"), outputs.get(1).getTitle()), "stream=codec_name"));
    // ffmpeg names the pass log by adding -0.log to the passlog prefix, so this file shows that a
    // first pass ran.
    assertTrue(new File(activity.getCacheDir(), "passlog-0.log").exists());
  }

  @Test
  public void extractAudioWritesAudioFile() throws Exception {
    TestDevice.setUp();
    VideoFile file = pickedVideo("clip.mp4");
    // The video-to-audio screen stores the audio format and bit rate.
    withSettings(file, ".mp3", -1, -1).getOutputVideoInfo().setAudioBitrate(64);
    // Purpose 2 is the audio extraction run, whose outputs go to the Music folder.
    runToDone(Collections.singletonList(file), 2);
    String[] outputs = outputFolder("Music").list();
    assertEquals(1, outputs.length);
    assertTrue(outputs[0].matches("clip_\\d+\\.mp3"));
    // The extracted file must be non-empty, not just created.
    assertTrue(new File(outputFolder("Music"), outputs[0]).length() > 0);
  }

  @Test
  public void brokenInputShowsFailurePopupThatSendsTheLog() throws Exception {
    TestDevice.setUp();
    VideoFile file = withSettings(pickedVideo("clip.mp4"), ".mp4", 160, 120);
    // The source is overwritten after the probe in pickedVideo, so setup succeeds but the ffmpeg
    // run fails on the input.
    try (FileOutputStream broken = new FileOutputStream(new File(MediaStoreStandIn.mediaDir(), "Movies/Trip/clip.mp4"))) {
      broken.write("not a video".getBytes());
    }
    VideoProcessingActivity activity = start(Collections.singletonList(file), 1);
    // Each poll moves the looper clock by one second, since the failure popup can be posted with a
    // delay.
    TestDevice.waitUntil(() -> {
      idleSeconds(1);
      return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.processingErrorMessage) != null;
    }, 60);
    TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.processingErrorMessage);
    assertTrue(message.getText().toString().startsWith("Error Occurred. Error Code : "));
    TestDevice.screenshot(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "processing-failed");

    // Send log opens a mail chooser whose text includes the error log, and the screen finishes.
    ShadowDialog.getLatestDialog().findViewById(R.id.processingErrorSendLogButton).performClick();
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Error Log"));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void backWaitsWhileRunningAndCancelStopsTheBatchWithoutAFailurePopup() throws Exception {
    TestDevice.setUp();
    List<VideoFile> files = new ArrayList<>();
    for (String name : new String[]{"a.mp4", "b.mp4"}) {
      // A large output size keeps ffmpeg busy long enough to be cancelled mid-run.
      VideoFile file = withSettings(pickedVideo(name), ".mp4", 3840, 2160);
      // A faster preset on the large frames keeps the run going long enough to be cancelled,
      // without making it needlessly slow.
      file.getOutputVideoInfo().setSpeedPreset("veryfast");
      files.add(file);
    }
    ActivityController<VideoProcessingActivity> controller = startController(files, 1);
    VideoProcessingActivity activity = controller.get();
    // The service is read from the activity's bound field, so its state can be checked after the
    // screen is gone.
    VideoProcessingService service = activity.processingService;
    // Progress above 0 on the first file means ffmpeg is in the middle of encoding.
    TestDevice.waitUntil(() -> service.compressProgressList.get(0).getProgress() > 0, 60);
    // Back while a batch runs only explains that it keeps running.
    toolbarBack(activity);
    AlertDialog wait = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(activity.getString(R.string.video_processing_wait_msg),
        ((TextView) wait.findViewById(android.R.id.message)).getText().toString());
    assertFalse(activity.isFinishing());
    wait.dismiss();

    // Cancel asks for confirmation; its positive button stops the batch, empties the queue, stops
    // the service and finishes the screen.
    activity.findViewById(R.id.cancelProcessingButton).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(activity.isFinishing());
    assertFalse(service.isRunning);
    assertTrue(service.videoFiles.isEmpty());
    assertTrue(shadowOf(service).isStoppedBySelf());
    // The screen is destroyed, so any report from the cancelled run would have no live screen to
    // show on.
    controller.pause().stop().destroy();
    // The cancelled ffmpeg run ends (its session is kept once it returns); nothing is reported to
    // the screen that has left.
    TestDevice.waitUntil(() -> service.ffmpegHelper.currentSession != null, 20);
    // A short real sleep plus two seconds of looper time give any callback from the ended run the
    // chance to post a dialog.
    Thread.sleep(200);
    idleSeconds(2);
    // The latest dialog is still the cancel confirmation, so no failure popup was shown.
    assertTrue(ShadowDialog.getLatestDialog() == confirm);
  }

  @Test
  public void leavingAfterDoneOffersWatermarkRemovalOnlyToFreeUsers() throws Exception {
    TestDevice.setUp();
    VideoFile file = withSettings(pickedVideo("clip.mp4"), ".mp4", 160, 120);
    // A free user who leaves after a finished run gets the remove_watermark_dialog, and the screen
    // stays open.
    VideoProcessingActivity free = runToDone(Collections.singletonList(file), 1);
    toolbarBack(free);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(free.getSupportFragmentManager().findFragmentByTag("remove_watermark_dialog") instanceof RemoveWatermarkDialog);
    assertFalse(free.isFinishing());

    // Premium is stored through prefs, and a second clip is run so the new state applies from the
    // start.
    new AppPrefs(free).setPremium(true);
    VideoProcessingActivity premium = runToDone(Collections.singletonList(withSettings(pickedVideo("clip2.mp4"), ".mp4", 160, 120)), 1);
    toolbarBack(premium);
    // As premium, leaving finishes the screen at once, with no offer.
    assertTrue(premium.isFinishing());
  }
}
