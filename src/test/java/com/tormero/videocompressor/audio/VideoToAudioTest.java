/*
 * Fills the test device with real clips, stores them the way the picker does and opens the video
 * to audio activity, then drives its own controls and bottom sheets. A static controller lets a
 * test recreate the same activity that open built. The helpers lay out list rows that are not yet
 * bound, open a sheet from its control and tap one of its rows, and read the output info of each
 * video from the view model. The tests cover the defaults, choosing and removing videos, the
 * premium check on formats, apply for all, custom and original bit rates, and VBR quality. They
 * also check that the choices reach the stored selection and the encoder's output.
 */
package com.tormero.videocompressor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.processing.VideoProcessingTest;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;

import app.billing.AppPrefs;
import app.media.VideoFetcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** The video to audio screen as the picker opens it, driven by its own controls and sheets. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class VideoToAudioTest {

  /**
   * Static so a test can recreate the activity that open built, and each call to open replaces it.
   */
  static ActivityController<VideoToAudioActivity> controller;

  /** Picks the given number of real videos the way the picker does and opens the screen. */
  static VideoToAudioActivity open(int count, boolean premium) throws Exception {
    TestDevice.setUp();
    for (int i = 1; i <= count; i++) {
      TestDevice.video("Movies", "clip" + i + ".mp4", 1);
    }
    AppPrefs prefs = new AppPrefs(ApplicationProvider.getApplicationContext());
    // The premium flag is written before the activity is built.
    prefs.setPremium(premium);
    // The fetched clips are cached in AppPrefs before the activity is built, so they are in place
    // when the screen loads its selection.
    prefs.cacheVideoPaths(new VideoFetcher(ApplicationProvider.getApplicationContext()).fetchVideoFilesByPath(null));
    controller = Robolectric.buildActivity(VideoToAudioActivity.class,
        new Intent(ApplicationProvider.getApplicationContext(), VideoToAudioActivity.class)).setup();
    VideoToAudioActivity activity = controller.get();
    // Polls until the list holds every clip and a first video is selected, because both are filled
    // after setup returns.
    TestDevice.waitUntil(() -> list(activity).getAdapter().getItemCount() == count
        && activity.getViewModel().getSelectedVideo() != null, 30);
    return activity;
  }

  static RecyclerView list(VideoToAudioActivity activity) {
    return activity.findViewById(R.id.selectedVideoListView);
  }

  static String text(VideoToAudioActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /** The row's view, laid out if the list has not been yet. */
  static View row(RecyclerView list, int position) {
    // Idling first lets pending adapter updates reach the list before its holders are looked up.
    shadowOf(Looper.getMainLooper()).idle();
    if (list.findViewHolderForAdapterPosition(position) == null) {
      // 720 px is the 360dp width of the configured screen at xhdpi's density of 2, and 2000 px is
      // only an upper bound on height, so the rows get bound.
      list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 720, list.getMeasuredHeight());
    }
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Opens a sheet with the control and taps the row at the position in its list. */
  static void pick(VideoToAudioActivity activity, int control, String tag, int listId, int position) {
    activity.findViewById(control).performClick();
    // Idling lets the sheet fragment be added before it is looked up by its tag.
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment sheet = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    row(sheet.requireView().findViewById(listId), position).performClick();
    // Idles again so whatever the tapped row changes on the screen is applied before the caller
    // asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }

  static VideoInfo output(VideoToAudioActivity activity, int index) {
    // Reads the video's output info from the view model's list, not from the selection stored in
    // AppPrefs.
    return activity.getViewModel().videoFiles.get(index).getOutputVideoInfo();
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void loadsSelectionAndStartsAudioProcessing() throws Exception {
    VideoToAudioActivity activity = open(2, false);
    TestDevice.screenshot(activity, "audio-video-to-audio");
    // "1/2" means the first of the two clips is selected after loading.
    assertEquals(activity.getString(R.string.selected_video, "1/2"), text(activity, R.id.selectedVideoView));
    assertEquals("MP3", text(activity, R.id.formatValue));
    // The original bit rate comes from probing the real clip and must be positive for the label
    // check to mean anything.
    int originalKbps = activity.getViewModel().videoFiles.get(0).getOriginalVideoInfo().getAudioBitrate();
    assertTrue(originalKbps > 0);
    assertEquals("Original - " + originalKbps + "kbps", text(activity, R.id.bitRateValue));

    activity.findViewById(R.id.startConversionButton).performClick();
    // The next screen may start after background work, so the test peeks, which does not take the
    // intent, until one is there.
    TestDevice.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30);
    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(VideoProcessingActivity.class.getName(), next.getComponent().getClassName());
    // The video to audio screen starts processing with purpose 2.
    assertEquals(2, next.getIntExtra("video_process_purpose", -1));
    List<VideoFile> stored = new AppPrefs(activity).getSelectedVideos();
    assertEquals(2, stored.size());
    // The second video, which was never selected on screen, is still stored with the default MP3
    // format and its own original bit rate.
    assertEquals(".mp3", stored.get(1).getOutputVideoInfo().getOutputFormat());
    assertEquals(originalKbps, stored.get(1).getOutputVideoInfo().getAudioBitrate());
  }

  @Test
  public void openSheetsCloseWhenTheScreenIsRecreated() throws Exception {
    VideoToAudioActivity activity = open(1, true);
    // Each control is paired with the tag of the sheet it opens, and the bit-rate control opens
    // the sheet tagged "codec_option".
    int[] controls = {R.id.formatValue, R.id.bitRateValue, R.id.qualityValue};
    String[] tags = {"format_option", "codec_option", "audio_quality_option"};
    for (int i = 0; i < controls.length; i++) {
      activity.findViewById(controls[i]).performClick();
      shadowOf(Looper.getMainLooper()).idle();
      assertNotNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
      // recreate gives a new activity instance, so the variable is reassigned and the next loop
      // pass clicks on the new screen.
      activity = controller.recreate().get();
      shadowOf(Looper.getMainLooper()).idle();
      assertNull(tags[i], activity.getSupportFragmentManager().findFragmentByTag(tags[i]));
    }
  }

  @Test
  public void selectingAndRemovingVideos() throws Exception {
    VideoToAudioActivity activity = open(2, false);
    // A tap on row 1 makes the second video the selected one.
    row(list(activity), 1).performClick();
    assertEquals(activity.getString(R.string.selected_video, "2/2"), text(activity, R.id.selectedVideoView));
    assertEquals(activity.getViewModel().videoFiles.get(1), activity.getViewModel().getSelectedVideo());

    // The uri of the video that should be kept, read before row 0 is removed.
    String kept = activity.getViewModel().videoFiles.get(1).getUriString();
    row(list(activity), 0).findViewById(R.id.removeIcon).performClick();
    AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
    // Only the positive button of the confirm dialog removes the row.
    confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // The list shrinks after the removal has been handled, so the test polls for a single row.
    TestDevice.waitUntil(() -> list(activity).getAdapter().getItemCount() == 1, 30);
    List<VideoFile> stored = new AppPrefs(activity).getSelectedVideos();
    assertEquals(1, stored.size());
    assertEquals(kept, stored.get(0).getUriString());

    // The last video cannot be removed.
    row(list(activity), 0).findViewById(R.id.removeIcon).performClick();
    // The warning toast is the only outcome, and the stored selection keeps its one video.
    assertEquals(activity.getString(R.string.minimum_video_file_require_warning), ShadowToast.getTextOfLatestToast());
    assertEquals(1, new AppPrefs(activity).getSelectedVideos().size());
  }

  @Test
  public void premiumFormatsOpenUpgradeForFreeUser() throws Exception {
    VideoToAudioActivity activity = open(1, false);
    // Row 1 of the format sheet opens the upgrade dialog for a free user and leaves the format at
    // MP3.
    pick(activity, R.id.formatValue, "format_option", R.id.formatOptionList, 1);
    DialogFragment upgrade = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog");
    assertEquals("MP3", text(activity, R.id.formatValue));
    assertEquals(".mp3", output(activity, 0).getOutputFormat());
    upgrade.requireView().findViewById(R.id.upgradeButton).performClick();
    assertEquals(PremiumAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void backArrowLeavesTheScreen() throws Exception {
    VideoToAudioActivity activity = open(1, false);
    TestDevice.clickNavigation(activity.findViewById(R.id.videoToAudioToolbar));
    assertTrue(activity.isFinishing());
  }

  @Test
  public void premiumUserChoosesFormatAndAppliesItToAll() throws Exception {
    VideoToAudioActivity activity = open(2, true);
    // Row 4 of the format sheet is WAV, and a premium user gets no upgrade dialog.
    pick(activity, R.id.formatValue, "format_option", R.id.formatOptionList, 4);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog"));
    assertEquals("WAV", text(activity, R.id.formatValue));
    // Row 4 of the bit-rate sheet is 128 Kbps, the same index 4 that BitRateOptions holds for 128.
    pick(activity, R.id.bitRateValue, "codec_option", R.id.bitRateOptionList, 4);
    assertEquals("128 Kbps", text(activity, R.id.bitRateValue));
    // Before apply for all, only the selected first video has changed, and the second is still
    // MP3.
    assertEquals(".mp3", output(activity, 1).getOutputFormat());

    // Checking the box copies the format and the bit rate of the selected video to every video.
    activity.findViewById(R.id.applyForAllCheckBox).performClick();
    assertEquals(".wav", output(activity, 1).getOutputFormat());
    assertEquals(128, output(activity, 1).getAudioBitrate());

    // Unchecking gives the other videos back their earlier MP3 format, while the selected video
    // keeps WAV.
    activity.findViewById(R.id.applyForAllCheckBox).performClick();
    assertEquals(".mp3", output(activity, 1).getOutputFormat());
    assertEquals(".wav", output(activity, 0).getOutputFormat());
  }

  @Test
  public void bitRateSheetAndCustomValue() throws Exception {
    VideoToAudioActivity activity = open(1, false);
    // Row 0 of the bit-rate sheet opens the custom bit-rate dialog, which is found under the tag
    // "custom_frame_rate".
    pick(activity, R.id.bitRateValue, "codec_option", R.id.bitRateOptionList, 0);
    DialogFragment custom = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("custom_frame_rate");
    ((TextView) custom.requireView().findViewById(R.id.bitRateField)).setText("500");
    custom.requireView().findViewById(R.id.setBitRateButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(500, output(activity, 0).getAudioBitrate());
    // The custom value is shown through custom_bitrate_placeholder as "500Kbps".
    assertEquals(activity.getString(R.string.custom_bitrate_placeholder, "500Kbps"), text(activity, R.id.bitRateValue));

    // Row 1 is the original option, which sets the bit rate back to the clip's probed value.
    pick(activity, R.id.bitRateValue, "codec_option", R.id.bitRateOptionList, 1);
    int originalKbps = activity.getViewModel().videoFiles.get(0).getOriginalVideoInfo().getAudioBitrate();
    assertEquals(originalKbps, output(activity, 0).getAudioBitrate());
  }

  @Test
  public void vbrShowsQualityAndStoresIt() throws Exception {
    VideoToAudioActivity activity = open(1, false);
    // Choosing VBR shows the quality control instead of the bit-rate control and sets the audio
    // encoding to 2, while CBR sets it back to 1.
    activity.findViewById(R.id.vbrRadioButton).performClick();
    assertEquals(View.VISIBLE, activity.findViewById(R.id.qualityValue).getVisibility());
    assertEquals(View.GONE, activity.findViewById(R.id.bitRateValue).getVisibility());
    assertEquals(2, output(activity, 0).getAudioEncoding());

    // Row 9 of the quality sheet is the last one, quality 9.
    pick(activity, R.id.qualityValue, "audio_quality_option", R.id.qualityOptionList, 9);
    assertEquals("9 (Lowest)", text(activity, R.id.qualityValue));
    assertEquals(9, output(activity, 0).getAudioQuality());

    activity.findViewById(R.id.cbrRadioButton).performClick();
    assertEquals(1, output(activity, 0).getAudioEncoding());
    assertEquals(View.VISIBLE, activity.findViewById(R.id.bitRateValue).getVisibility());
  }

  @Test
  public void vbrQualityReachesTheEncoder() throws Exception {
    VideoToAudioActivity activity = open(1, false);
    activity.findViewById(R.id.vbrRadioButton).performClick();
    pick(activity, R.id.qualityValue, "audio_quality_option", R.id.qualityOptionList, 9);
    activity.findViewById(R.id.startConversionButton).performClick();
    // runStarted runs the processing screen the click started and returns the files it wrote under
    // Music.
    File[] outputs = VideoProcessingTest.runStarted(activity, "Music");
    // LAME marks a variable bit rate stream with a "Xing" header, a constant one with "Info".
    assertTrue(new String(Files.readAllBytes(outputs[0].toPath()), StandardCharsets.ISO_8859_1).contains("Xing"));
  }
}
