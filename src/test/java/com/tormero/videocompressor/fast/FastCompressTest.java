/*
 * Drives the fast-compress screen under Robolectric the way a user would. Each test writes short
 * videos, caches them as the picker's selection and opens FastCompressActivity, then taps tabs,
 * list rows, dialogs and bottom sheets. Results are read from three places: the CompressViewModel
 * fields, the selection cached in AppPrefs, and the intent of the next started activity. The
 * helpers idle the main looper around each step, so work the screen posts has run before anything
 * is looked up. Two tests go on to run the processing and probe the written file.
 */
package com.tormero.videocompressor.fast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import app.billing.AppPrefs;
import app.compress.ui.QuickCompressFragment;
import app.media.VideoFetcher;
import app.selectedvideo.CompressPagerAdapter;
import app.ui.resolution.ResolutionCompressFragment;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.models.Time;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;
import com.tormero.videocompressor.processing.VideoProcessingTest;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.fastCompress.viewModel.CompressViewModel;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.videoProcessing.VideoProcessingActivity;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** The fast-compress screen the picker opens with action "fast_compression", driven by its controls. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FastCompressTest {

  /** Caches the picker's selection of new 1 s videos and opens the screen as the picker does. */
  static FastCompressActivity open(boolean paid, String... names) throws Exception {
    TestDevice.setUp();
    for (String name : names) {
      // Each name becomes a one-second video in the same folder, which the fetch below reads back
      // by path.
      TestDevice.video("Movies/Trip", name, 1);
    }
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    AppPrefs prefs = new AppPrefs(app);
    // The premium flag is set before the screen opens, because the tests for mute, volume and
    // format choices behave differently for free and paid users.
    prefs.setPremium(paid);
    List<VideoFile> files = new VideoFetcher(app).fetchVideoFilesByPath("Movies/Trip/");
    // The start intent carries no extras, so the screen has to find its videos through this cached
    // selection.
    prefs.cacheVideoPaths(files);
    FastCompressActivity activity = Robolectric.buildActivity(FastCompressActivity.class,
        new Intent(app, FastCompressActivity.class)).setup().get();
    RecyclerView list = activity.findViewById(R.id.selectedVideoListView);
    // Loading and probing finish asynchronously, so the wait ends once the strip holds one row per
    // name.
    TestDevice.waitUntil(() -> list.getAdapter().getItemCount() == names.length, 30);
    return activity;
  }

  static void idle() {
    // Runs every task queued on the paused main looper, including the ones that clicks post.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Taps the tab and returns the page's fragment once its view is up. */
  static Fragment tab(FastCompressActivity activity, int position) {
    ((TabLayout) activity.findViewById(R.id.fastCompressionOptionTabs)).getTabAt(position).select();
    // Idling lets the page switch finish before its fragment is fetched.
    idle();
    CompressPagerAdapter pages = FastCompressActivity.getPagerAdapter(activity);
    // Position 0 is the quick page, 1 the resolution page and any other value the quality page.
    Fragment page = position == 0 ? pages.getQuickFragment()
        : position == 1 ? pages.getResolutionFragment() : pages.getQualityFragment();
    // A page with no view yet would make every later findViewById call on it fail.
    assertNotNull(page.getView());
    return page;
  }

  /** Taps the list's row, laying the list out first where the screen has not yet. */
  static void tapRow(RecyclerView list, int position) {
    idle();
    // A row with no view holder has not been bound yet, for example before the first layout pass.
    // Measuring at exactly 720 px wide and up to 4000 px tall, then laying out, binds the rows so
    // the click below has a target.
    if (list.findViewHolderForAdapterPosition(position) == null) {
      list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
    }
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    // Idling afterwards lets any dialog or fragment the click opens get attached before the caller
    // looks for it.
    idle();
  }

  /** The dialog fragment the screen showed under this tag. */
  static DialogFragment shown(FastCompressActivity activity, String tag) {
    idle();
    // Tags are matched exactly, so callers pass the tag string as the screen used it.
    DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    // The tag doubles as the failure message, naming the dialog that did not appear.
    assertNotNull(tag, dialog);
    return dialog;
  }

  static void type(View root, int fieldId, String text) {
    ((EditText) root.findViewById(fieldId)).setText(text);
  }

  @Test
  public void loadsAndProbesTheChosenVideos() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4", "b.mp4");
    // Once the videos have loaded, the loading view is gone.
    assertEquals(View.GONE, activity.findViewById(R.id.videoLoadingView).getVisibility());
    for (VideoFile file : activity.getCompressViewModel().videoFiles) {
      // Each file's original info is expected at 320 x 240, the size read by probing the written
      // video.
      assertEquals(320, file.getOriginalVideoInfo().getWidth());
      assertEquals(240, file.getOriginalVideoInfo().getHeight());
    }
    idle();
    RecyclerView strip = activity.findViewById(R.id.selectedVideoListView);
    // The first row shows the size as width, " x ", height.
    assertEquals("320 x 240", ((TextView) strip.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.fileDimensionView)).getText().toString());
    TestDevice.screenshot(activity, "fast-compress-quick");
  }

  @Test
  public void removeAsksFirstAndKeepsTheLastVideo() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4", "b.mp4");
    RecyclerView strip = activity.findViewById(R.id.selectedVideoListView);
    // The row is tapped and laid out before its remove icon is pressed, so its view holder exists.
    tapRow(strip, 0);
    // The removed file's URI is kept so the check below can confirm that the other video is the
    // one left.
    String removed = activity.getCompressViewModel().videoFiles.get(0).getUriString();
    strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeIcon).performClick();
    AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals("Are you sure to remove this video?",
        ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
    // Confirming removes the video from both the strip and the cached selection.
    confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    TestDevice.waitUntil(() -> strip.getAdapter().getItemCount() == 1, 30);
    List<VideoFile> cached = new AppPrefs(activity).getSelectedVideos();
    assertEquals(1, cached.size());
    assertFalse(cached.get(0).getUriString().equals(removed));

    // The latest dialog is saved so the check below can tell that no new confirmation opened.
    Dialog before = ShadowDialog.getLatestDialog();
    tapRow(strip, 0);
    strip.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.removeIcon).performClick();
    // With one video left, remove shows a warning toast instead of asking, and the cache still
    // holds one video.
    assertEquals(activity.getString(R.string.minimum_video_file_require_warning), ShadowToast.getTextOfLatestToast());
    assertTrue(ShadowDialog.getLatestDialog() == before);
    assertEquals(1, new AppPrefs(activity).getSelectedVideos().size());
  }

  @Test
  public void startSetsEachOutputAndOpensProcessing() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4", "b.mp4");
    QuickCompressFragment quick = (QuickCompressFragment) tab(activity, 0);
    // Smallest file: half size, 24 fps, up to 800 kbps.
    tapRow(quick.getView().findViewById(R.id.quickCompressOptionList), 0);
    // The speed value opens the speed sheet, and its row 1 is the preset every output is expected
    // to carry, "superfast".
    quick.getView().findViewById(R.id.speedValue).performClick();
    tapRow(shown(activity, "speed_option").getView().findViewById(R.id.speedOptionList), 1);
    activity.findViewById(R.id.startCompressionButton).performClick();
    // Once the next activity has started, start has finished, and the cached outputs are read
    // after that.
    TestDevice.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30);

    Intent next = shadowOf(activity).getNextStartedActivity();
    assertEquals(VideoProcessingActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(1, next.getIntExtra("video_process_purpose", -1));
    List<VideoFile> cached = new AppPrefs(activity).getSelectedVideos();
    assertEquals(2, cached.size());
    for (VideoFile file : cached) {
      VideoInfo out = file.getOutputVideoInfo();
      // Row 0 halves each 320 x 240 source to 160 x 120, and each bit rate is expected unchanged
      // from its own source's.
      assertEquals(160, out.getWidth());
      assertEquals(120, out.getHeight());
      assertEquals(24.0, out.getVideoFrameRate(), 0.0);
      assertEquals(file.getOriginalVideoInfo().getVideoBitRate(), out.getVideoBitRate());
      assertEquals("superfast", out.getSpeedPreset());
      // No format was chosen, so the output stays ".mp4".
      assertEquals(".mp4", out.getOutputFormat());
    }
  }

  @Test
  public void outputHasTheChosenCodec() throws Exception {
    // The user is paid because MKV is refused for free users, as the free-user test below shows.
    FastCompressActivity activity = open(true, "a.mp4");
    View quick = tab(activity, 0).getView();
    tapRow(quick.findViewById(R.id.quickCompressOptionList), 0);
    // H.265 (row 0) in MKV (row 1).
    quick.findViewById(R.id.codecValue).performClick();
    tapRow(shown(activity, "codec_option").getView().findViewById(R.id.codecOptionList), 0);
    quick.findViewById(R.id.formatValue).performClick();
    tapRow(shown(activity, "format_option").getView().findViewById(R.id.formatOptionList), 1);
    activity.findViewById(R.id.startCompressionButton).performClick();
    // Runs the processing the start button launched and returns the files written under Movies. A
    // single selected video gives one file.
    File output = VideoProcessingTest.runStarted(activity, "Movies")[0];
    assertTrue(output.getName().endsWith(".mkv"));
    // The codec is read from the written file itself, so the test shows the choice reached the
    // encoder and not only the settings.
    assertEquals("hevc", VideoProcessingTest.probe(output, "stream=codec_name"));
  }

  @Test
  public void trimRangeFromTheTrimmerIsKeptOnStart() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4");
    // The trim option opens the trimmer screen rather than trimming on this one.
    tab(activity, 0).getView().findViewById(R.id.trimOption).performClick();
    Intent trim = shadowOf(activity).getNextStartedActivity();
    assertEquals(VideoTrimmerWithoutCompression.class.getName(), trim.getComponent().getClassName());
    // The trimmer stores the range on the cached selection, then reports it done.
    AppPrefs prefs = new AppPrefs(activity);
    List<VideoFile> cached = prefs.getSelectedVideos();
    VideoInfo trimmed = CompressRulesTest.source(320, 240, 25, 58, 1000);
    // A range of 200 to 700 ms goes into the cached selection's output info before the result
    // arrives, because the screen reloads from that cache.
    trimmed.setStartTime(new Time(0, 0, 0, 200));
    trimmed.setEndTime(new Time(0, 0, 0, 700));
    cached.get(0).setOutputVideoInfo(trimmed);
    prefs.cacheVideoPaths(cached);
    // An OK result with "video_trim_done" set to true makes the screen reload the selection, which
    // fills the output info the wait below watches.
    shadowOf(activity).receiveResult(trim, Activity.RESULT_OK, new Intent().putExtra("video_trim_done", true));
    VideoFile file = activity.getCompressViewModel().videoFiles.get(0);
    TestDevice.waitUntil(() -> file.getOutputVideoInfo() != null, 10);

    activity.findViewById(R.id.startCompressionButton).performClick();
    TestDevice.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 30);
    VideoInfo out = prefs.getSelectedVideos().get(0).getOutputVideoInfo();
    assertEquals(200, out.getStartTime().getMilliSecond());
    assertEquals(700, out.getEndTime().getMilliSecond());
    // Start keeps the 200 to 700 ms range and still applies the quick tab's size: 224 is 320 x
    // 0.7.
    assertEquals(224, out.getWidth());
  }

  @Test
  public void quickFitsToPopularOrCustomFileSize() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4");
    CompressViewModel model = activity.getCompressViewModel();
    QuickCompressFragment quick = (QuickCompressFragment) tab(activity, 0);
    TextView label = quick.getView().findViewById(R.id.fixedFileSizeText);

    // The size card opens a dialog whose field takes decimals. Entering 12.5 switches to mode 5,
    // and the label shows the value in brackets.
    quick.getView().findViewById(R.id.fixedFileSizeCard).performClick();
    Dialog sizeDialog = ShadowDialog.getLatestDialog();
    type(sizeDialog.getWindow().getDecorView(), R.id.fileSizeInputField, "12.5");
    sizeDialog.findViewById(R.id.proceedButton).performClick();
    idle();
    assertEquals(5, model.compressMode);
    assertEquals(12.5, model.targetFileSizeMb, 0.0);
    assertEquals(activity.getString(R.string.fit_to_file_size_with_value, "(12.5 MB)"), label.getText().toString());

    // The first popular size is WhatsApp's 16 MB; the label drops the earlier custom size.
    tapRow(quick.getView().findViewById(R.id.popularFileSizeList), 0);
    assertEquals(5, model.compressMode);
    assertEquals(16.0, model.targetFileSizeMb, 0.0);
    assertEquals(activity.getString(R.string.fit_to_file_size), label.getText().toString());

    // Picking quick option row 3 leaves fit-to-size for mode 1 with a scale of 1.0.
    tapRow(quick.getView().findViewById(R.id.quickCompressOptionList), 3);
    assertEquals(1, model.compressMode);
    assertEquals(1.0, model.scaleFactor, 0.0);
  }

  @Test
  public void resolutionTabPicksAPresetOrACustomSize() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4");
    CompressViewModel model = activity.getCompressViewModel();
    ResolutionCompressFragment page = (ResolutionCompressFragment) tab(activity, 1);
    RecyclerView options = page.getView().findViewById(R.id.resolutionCompressOptionList);
    // Row 2 of the resolution list is 360P, which sets mode 2 with a threshold of 360.
    tapRow(options, 2);
    View row = options.findViewHolderForAdapterPosition(2).itemView;
    assertEquals("360P", ((TextView) row.findViewById(R.id.title)).getText().toString());
    assertEquals("Low quality, low resolution, smaller file size",
        ((TextView) row.findViewById(R.id.description)).getText().toString());
    assertEquals(2, model.compressMode);
    assertEquals(360, model.resolutionThreshold);

    tapRow(options, 0);
    DialogFragment custom = shown(activity, "CustomResolutionInputDi");
    // The aspect lock keeps the dialog's 480 x 720 shape.
    type(custom.getView(), R.id.widthField, "200");
    // 200 x 720 / 480 = 300.
    assertEquals("300", ((EditText) custom.getView().findViewById(R.id.heightField)).getText().toString());
    custom.getView().findViewById(R.id.setResolutionButton).performClick();
    idle();
    assertEquals(2, model.compressMode);
    // The threshold is 200, the shorter side of 200 x 300.
    assertEquals(200, model.resolutionThreshold);
  }

  @Test
  public void qualityTabSetsPercentagesAndFixedValues() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4");
    CompressViewModel model = activity.getCompressViewModel();
    View page = tab(activity, 2).getView();

    // Checking the percentage box makes the seek bars drive mode 3. Each progress value is divided
    // by 100, so 50, 40 and 30 become 0.5, 0.4 and 0.3.
    page.findViewById(R.id.percentageCheckBox).performClick();
    ((SeekBar) page.findViewById(R.id.resolutionSeekbar)).setProgress(50);
    ((SeekBar) page.findViewById(R.id.frameRateSeekbar)).setProgress(40);
    ((SeekBar) page.findViewById(R.id.bitRateSeekbar)).setProgress(30);
    assertEquals(3, model.compressMode);
    assertEquals(0.5, model.scaleFactor, 1e-9);
    assertEquals(0.4, model.frameRateFactor, 1e-9);
    assertEquals(0.3, model.bitRateFactor, 1e-9);
    assertEquals("50%", ((TextView) page.findViewById(R.id.resolutionValue)).getText().toString());

    // The two boxes exclude each other: checking fixed values unchecks percentage and swaps which
    // container is visible.
    page.findViewById(R.id.fixedValueCheckBox).performClick();
    assertFalse(((CheckBox) page.findViewById(R.id.percentageCheckBox)).isChecked());
    assertTrue(((CheckBox) page.findViewById(R.id.fixedValueCheckBox)).isChecked());
    assertEquals(View.VISIBLE, page.findViewById(R.id.fixedValueOptionContainer).getVisibility());
    assertEquals(View.GONE, page.findViewById(R.id.percentageOptionContainer).getVisibility());
    // Rows: set custom value, original, 60, 30, 29.7, 25, 24, 23.9, 15 ...
    page.findViewById(R.id.fixedFrameRateValue).performClick();
    // By the row list above, row 8 is 15 fps, and choosing it switches the model to mode 4.
    tapRow(shown(activity, "FrameRateOptionFragment").getView().findViewById(R.id.frameRateOptionList), 8);
    assertEquals(4, model.compressMode);
    assertEquals(15.0, model.customFrameRate, 0.0);
    assertEquals("15.0 fps", ((TextView) page.findViewById(R.id.fixedFrameRateValue)).getText().toString());
    // Rows: set custom value, original, low (400 kbps) ...
    page.findViewById(R.id.fixedBitRateValue).performClick();
    tapRow(shown(activity, "BitRateOptionFragment").getView().findViewById(R.id.bitRateOptionList), 2);
    assertEquals(400, model.customVideoBitRate);
    page.findViewById(R.id.fixedResolutionValue).performClick();
    RecyclerView sizes = shown(activity, "ResolutionOptionFragmen").getView().findViewById(R.id.resolutionOptionList);
    tapRow(sizes, 2);
    // Only a positive threshold is checked here, not the exact value of the chosen size row.
    assertTrue(model.customResolutionThreshold > 0);
    // Checkbox state animations do not run here; show their end state.
    activity.getWindow().getDecorView().jumpDrawablesToCurrentState();
    TestDevice.screenshot(activity, "fast-compress-quality");
  }

  @Test
  public void qualityTabTakesCustomValues() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4");
    CompressViewModel model = activity.getCompressViewModel();
    View page = tab(activity, 2).getView();
    page.findViewById(R.id.fixedValueCheckBox).performClick();

    page.findViewById(R.id.fixedFrameRateValue).performClick();
    // Row 0 of each option list opens a dialog for a custom value.
    tapRow(shown(activity, "FrameRateOptionFragment").getView().findViewById(R.id.frameRateOptionList), 0);
    DialogFragment frameRate = shown(activity, "custom_frame_rate");
    // Text that is no number keeps the dialog open with the warning.
    type(frameRate.getView(), R.id.frameRateField, ".");
    frameRate.getView().findViewById(R.id.setFrameRateButton).performClick();
    // The error shows on the input layout, and the dialog stays open so a valid value can be typed
    // next.
    assertNotNull(((TextInputLayout) frameRate.getView().findViewById(R.id.frameRateInputLayout)).getError());
    type(frameRate.getView(), R.id.frameRateField, "20");
    frameRate.getView().findViewById(R.id.setFrameRateButton).performClick();
    idle();
    assertEquals(20.0, model.customFrameRate, 0.0);
    // The label shows the value with one decimal place followed by " fps".
    assertEquals("20.0 fps", ((TextView) page.findViewById(R.id.fixedFrameRateValue)).getText().toString());

    page.findViewById(R.id.fixedBitRateValue).performClick();
    tapRow(shown(activity, "BitRateOptionFragment").getView().findViewById(R.id.bitRateOptionList), 0);
    // The bit-rate dialog is also found under the "custom_frame_rate" tag.
    DialogFragment bitRate = shown(activity, "custom_frame_rate");
    // 99999999999 is larger than an int can hold, so the field shows an error and the rate is set
    // only by the valid 500 that follows.
    type(bitRate.getView(), R.id.bitRateField, "99999999999");
    bitRate.getView().findViewById(R.id.setBitRateButton).performClick();
    assertNotNull(((EditText) bitRate.getView().findViewById(R.id.bitRateField)).getError());
    type(bitRate.getView(), R.id.bitRateField, "500");
    bitRate.getView().findViewById(R.id.setBitRateButton).performClick();
    idle();
    assertEquals(500, model.customVideoBitRate);

    // The custom size starts from the largest chosen video, 320 x 240.
    page.findViewById(R.id.fixedResolutionValue).performClick();
    tapRow(shown(activity, "ResolutionOptionFragmen").getView().findViewById(R.id.resolutionOptionList), 0);
    DialogFragment size = shown(activity, "CustomResolutionInputDi");
    assertEquals("320", ((EditText) size.getView().findViewById(R.id.widthField)).getText().toString());
    type(size.getView(), R.id.widthField, "99999999999");
    size.getView().findViewById(R.id.setResolutionButton).performClick();
    // A width that is too large leaves the dialog showing.
    assertTrue(size.getDialog().isShowing());
    type(size.getView(), R.id.widthField, "160");
    // The aspect lock keeps 320 x 240, so a width of 160 gives 160 x 240 / 320 = 120.
    assertEquals("120", ((EditText) size.getView().findViewById(R.id.heightField)).getText().toString());
    size.getView().findViewById(R.id.setResolutionButton).performClick();
    idle();
    assertEquals(4, model.compressMode);
    // The threshold is 120, the shorter side of 160 x 120.
    assertEquals(120, model.customResolutionThreshold);
  }

  @Test
  public void freeUserGetsTheUpgradeDialogForPremiumOptions() throws Exception {
    FastCompressActivity activity = open(false, "a.mp4");
    CompressViewModel model = activity.getCompressViewModel();
    View quick = tab(activity, 0).getView();

    CheckBox mute = quick.findViewById(R.id.muteCheckBox);
    // For a free user the mute tap is undone: the box stays unchecked, the model stays unmuted and
    // the upgrade dialog opens.
    mute.performClick();
    assertFalse(mute.isChecked());
    assertFalse(model.muteVideo);
    shown(activity, "upgrade_to_premium_dialog").dismiss();

    quick.findViewById(R.id.adjustVolume).performClick();
    View volume = shown(activity, "video_volume_option_bottom_sheet").getView();
    ((SeekBar) volume.findViewById(R.id.volumeSeekBar)).setProgress(40);
    // Done keeps the volume at 100 and shows the upgrade dialog again, and that dialog's button
    // opens the purchase screen.
    volume.findViewById(R.id.doneButton).performClick();
    assertEquals(100, model.volumePercentage);
    DialogFragment upgrade = shown(activity, "upgrade_to_premium_dialog");
    upgrade.getView().findViewById(R.id.upgradeButton).performClick();
    idle();
    assertEquals(PremiumAppActivity.class.getName(),
        shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

    // MKV (row 1) is a premium format; MP4 stays.
    View quality = tab(activity, 2).getView();
    quality.findViewById(R.id.formatValue).performClick();
    tapRow(shown(activity, "CodecOptionBottomSheet").getView().findViewById(R.id.formatOptionList), 1);
    // Choosing MKV leaves ".mp4" selected and the upgrade dialog attached.
    assertEquals(".mp4", model.selectedFormatOption.getExtension());
    assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog"));
  }

  @Test
  public void paidUserMutesAndSetsVolume() throws Exception {
    FastCompressActivity activity = open(true, "a.mp4");
    CompressViewModel model = activity.getCompressViewModel();
    View quality = tab(activity, 2).getView();
    CheckBox mute = quality.findViewById(R.id.muteCheckBox);
    // For a paid user the same mute, volume and format taps take effect.
    mute.performClick();
    assertTrue(mute.isChecked());
    assertTrue(model.muteVideo);

    quality.findViewById(R.id.adjustVolume).performClick();
    View volume = shown(activity, "video_volume_option_bottom_sheet").getView();
    ((SeekBar) volume.findViewById(R.id.volumeSeekBar)).setProgress(40);
    volume.findViewById(R.id.doneButton).performClick();
    idle();
    // Setting a volume turns mute back off.
    assertEquals(40, model.volumePercentage);
    assertFalse(model.muteVideo);
    assertNull(activity.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog"));

    quality.findViewById(R.id.formatValue).performClick();
    tapRow(shown(activity, "CodecOptionBottomSheet").getView().findViewById(R.id.formatOptionList), 1);
    assertEquals(".mkv", model.selectedFormatOption.getExtension());
  }
}
