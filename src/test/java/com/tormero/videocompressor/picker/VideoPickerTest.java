/*
 * Exercises VideoPickerActivity for each intent action Home launches it with, using videos from
 * TestDevice.video with chosen modification times. Each test builds the picker with open(), waits
 * for rows with rows() or folders(), selects by clicking rows or folder checkboxes, and ends in
 * assertNext. assertNext presses Next unless something has already started, checks the started
 * screen and compares the titles AppPrefs cached. settle() advances the main looper 200 ms after
 * most interactions so posted layout and adapter work runs; results that come later are polled
 * with TestDevice.waitUntil. Selection counts come from the view model, and upgrade prompts from
 * the upgrade_to_premium_dialog fragment.
 */
package com.tormero.videocompressor.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoFolder;
import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;
import com.tormero.videocompressor.ui.fastCompress.activity.FastCompressActivity;
import com.tormero.videocompressor.ui.velneRa.VelneRaActivity;
import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerActivity;
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioActivity;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.billing.AppPrefs;
import app.dialogs.CountdownTask;
import app.dialogs.UpgradeDialog;
import app.videopicker.adapter.VideoFileListAdapter;
import app.videopicker.adapter.VideoFolderListAdapter;

import stubs.media.MediaStoreStandIn;

/**
 * The picker as Home opens it, one intent action per card: videos made with ffmpeg are picked through
 * the tabs, folders, search, list view and sort, and Next caches them and opens the action's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoPickerTest {

  /**
   * Application context used for launch intents and for reading AppPrefs.
   */
  private Application app;

  @Before
  public void setUp() throws Exception {
    TestDevice.setUp();
    app = ApplicationProvider.getApplicationContext();
  }

  @Test
  public void allVideosNewestFirstForFastCompression() throws Exception {
    video("Movies", "old.mp4", 1, 1_000);
    video("Movies", "new.mp4", 1, 2_000);
    // Three dates give a fixed newest-first order; output.mp4 under Video Compressor and the
    // zero-length empty.mp4 are both expected to stay out, hence two rows.
    video("Movies/Video Compressor", "output.mp4", 1, 3_000);
    new File(MediaStoreStandIn.mediaDir(), "Movies/empty.mp4").createNewFile();
    VideoPickerActivity picker = open("fast_compression");
    RecyclerView list = rows(allVideos(picker), 2);
    assertEquals(Arrays.asList("new.mp4", "old.mp4"), titles(list));
    // Row 1 is old.mp4; after selecting it the close button's label begins with the count 1
    // followed by an opening bracket.
    click(list, 1);
    assertEquals(View.VISIBLE, picker.findViewById(R.id.compressionButton).getVisibility());
    assertTrue(((TextView) picker.findViewById(R.id.closeCompressButton)).getText().toString().startsWith("1 ("));
    TestDevice.screenshot(picker, "picker-all-videos");
    // Fast compression's Next leads to FastCompressActivity with only old.mp4 cached.
    assertNext(picker, FastCompressActivity.class, "old.mp4");
  }

  @Test
  public void openedFolderForAdvanceCompression() throws Exception {
    video("Movies/Trip", "a.mp4", 1, 1_000);
    video("Movies/Trip", "b.mp4", 1, 2_000);
    video("DCIM/Camera", "c.mp4", 1, 3_000);
    VideoPickerActivity picker = open("advance_compression");
    // Two folders, Trip and Camera; Trip is found by its title because folder order is not
    // asserted.
    RecyclerView folders = folders(picker, 2);
    TestDevice.screenshot(picker, "picker-folders");
    folders.findViewHolderForAdapterPosition(folderPosition(folders, "Trip")).itemView.performClick();
    settle();
    RecyclerView list = rows(folderFiles(picker), 2);
    // Inside the folder the files are again newest first, b (2 000) before a (1 000).
    assertEquals(Arrays.asList("b.mp4", "a.mp4"), titles(list));
    TestDevice.screenshot(picker, "picker-folder-files");
    // Position 1 is a.mp4.
    click(list, 1);
    assertNext(picker, VelneRaActivity.class, "a.mp4");
  }

  @Test
  public void wholeFolderForConvertFormat() throws Exception {
    video("Movies/Trip", "a.mp4", 1, 1_000);
    video("Movies/Trip", "b.mp4", 1, 2_000);
    video("DCIM/Camera", "c.mp4", 1, 3_000);
    VideoPickerActivity picker = open("convert_format");
    RecyclerView folders = folders(picker, 2);
    // Ticking the checkbox selects the whole folder without opening it; the count is polled
    // because it is not final right after the click.
    folders.findViewHolderForAdapterPosition(folderPosition(folders, "Trip")).itemView.findViewById(R.id.selectFolderCheckbox).performClick();
    TestDevice.waitUntil(() -> picker.getViewModel().getSelectedCount() == 2, 30);
    assertEquals(View.VISIBLE, picker.findViewById(R.id.compressionButton).getVisibility());
    // The cached order follows the folder's newest-first order, b then a.
    assertNext(picker, ConvertActivity.class, "b.mp4", "a.mp4");
  }

  @Test
  public void videoChosenOnAllVideosThenItsFolderIsHandedOnOnce() throws Exception {
    video("Movies/Trip", "a.mp4", 1, 1_000);
    video("Movies/Trip", "b.mp4", 1, 2_000);
    VideoPickerActivity picker = open("fast_compression");
    // a.mp4 is row 1 and is selected first; ticking its folder afterwards adds only b, so the
    // label reaches 2, not 3.
    click(rows(allVideos(picker), 2), 1);
    RecyclerView folders = folders(picker, 1);
    folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectFolderCheckbox).performClick();
    TestDevice.waitUntil(() -> ((TextView) picker.findViewById(R.id.closeCompressButton)).getText().toString().startsWith("2 ("), 30);
    // The cache keeps selection order, a then b, with no duplicate of a.
    assertNext(picker, FastCompressActivity.class, "a.mp4", "b.mp4");
  }

  @Test
  public void videoUntickedInsideItsFolderIsNotHandedOn() throws Exception {
    video("Movies/Trip", "a.mp4", 1, 1_000);
    video("Movies/Trip", "b.mp4", 1, 2_000);
    VideoPickerActivity picker = open("convert_format");
    RecyclerView list = rows(allVideos(picker), 2);
    click(list, 0);
    click(list, 1);
    // Both videos were selected on the all-videos tab before their folder is opened.
    folders(picker, 1).findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();
    // Position 1 in the folder is a.mp4, so this unticks it and only b.mp4 stays selected.
    click(rows(folderFiles(picker), 2), 1);
    assertNext(picker, ConvertActivity.class, "b.mp4");
  }

  @Test
  public void searchForVideoToAudio() throws Exception {
    video("Movies", "beach.mp4", 1, 1_000);
    video("Movies", "city.mp4", 1, 2_000);
    VideoPickerActivity picker = open("video_to_audio");
    RecyclerView list = rows(allVideos(picker), 2);
    ((EditText) picker.getPagerAdapter().filesFragment.getView().findViewById(R.id.fileSearchField)).setText("BEA");
    // BEA matches beach.mp4 whatever the case; the count is polled because filtering lags the text
    // change, and settle then lays out the remaining row.
    TestDevice.waitUntil(() -> list.getAdapter().getItemCount() == 1, 30);
    settle();
    assertEquals(Arrays.asList("beach.mp4"), titles(list));
    click(list, 0);
    assertNext(picker, VideoToAudioActivity.class, "beach.mp4");
  }

  @Test
  public void listViewForTrimVideo() throws Exception {
    video("Movies", "a.mp4", 1, 1_000);
    VideoPickerActivity picker = open("trim_video");
    RecyclerView list = rows(allVideos(picker), 1);
    // Switches to the list layout; the row is taken only after settle, from the list as laid out
    // again.
    picker.findViewById(R.id.viewTypeButton).performClick();
    settle();
    View row = list.findViewHolderForAdapterPosition(0).itemView;
    assertEquals("a.mp4", ((TextView) row.findViewById(R.id.fileTitleView)).getText().toString());
    TestDevice.screenshot(picker, "picker-list-view");
    row.performClick();
    assertNext(picker, VideoTrimmerWithCompression.class, "a.mp4");
  }

  @Test
  public void recreatedPickerKeepsBothListsSelectingAndClosesItsSortSheet() throws Exception {
    video("Movies/Trip", "a.mp4", 1, 1_000);
    video("Movies/Trip", "b.mp4", 1, 2_000);
    // A controller is kept so the same activity can be recreated, as on a configuration change.
    ActivityController<VideoPickerActivity> controller = Robolectric.buildActivity(VideoPickerActivity.class,
        new Intent(app, VideoPickerActivity.class).setAction("convert_format")).setup();
    settle();
    rows(allVideos(controller.get()), 2);
    folders(controller.get(), 1).findViewHolderForAdapterPosition(0).itemView.performClick();
    settle();
    rows(folderFiles(controller.get()), 2);
    // recreate() destroys and rebuilds the activity with its saved state; the opened folder has to
    // come back with both rows.
    VideoPickerActivity picker = controller.recreate().get();
    settle();
    // In the recreated folder, position 1 is a.mp4.
    click(rows(folderFiles(picker), 2), 1);
    ((TabLayout) picker.findViewById(R.id.filePickerTabs)).getTabAt(0).view.performClick();
    // An effectively final copy for the lambda, since picker is reassigned below.
    VideoPickerActivity recreated = picker;
    // The all-videos tab has to show the same selection: a.mp4 is row 1 there as well.
    TestDevice.waitUntil(() -> files(allVideos(recreated)).get(1).isSelected(), 30);
    // Row 0 is b.mp4, so both videos end up selected.
    click(rows(allVideos(picker), 2), 0);
    picker.findViewById(R.id.sortOptionButton).performClick();
    settle();
    // The sort sheet is open under its tag before the second recreation.
    assertNotNull(picker.getSupportFragmentManager().findFragmentByTag("video_file_sorting_option"));
    picker = controller.recreate().get();
    settle();
    // After recreating, the sheet is gone while the selection remains, cached in selection order a
    // then b.
    assertNull(picker.getSupportFragmentManager().findFragmentByTag("video_file_sorting_option"));
    assertNext(picker, ConvertActivity.class, "a.mp4", "b.mp4");
  }

  @Test
  public void sortDialogOrders() throws Exception {
    // a: 2 s, oldest; b: 1 s, newest; c: 3 s, in between. Sizes follow the lengths.
    video("Movies", "a.mp4", 2, 1_000);
    video("Movies", "b.mp4", 1, 3_000);
    video("Movies", "c.mp4", 3, 2_000);
    VideoPickerActivity picker = open("fast_compression");
    RecyclerView list = rows(allVideos(picker), 3);
    // Default order is newest first: b (3 000), c (2 000), a (1 000).
    assertEquals(Arrays.asList("b.mp4", "c.mp4", "a.mp4"), titles(list));
    // Expected order for each option position: from this data 0 and 1 sort by name up and down, 2
    // and 3 by length or size shortest and longest first, 4 and 5 by date oldest and newest first.
    List<List<String>> orders = Arrays.asList(
        Arrays.asList("a.mp4", "b.mp4", "c.mp4"), Arrays.asList("c.mp4", "b.mp4", "a.mp4"),
        Arrays.asList("b.mp4", "a.mp4", "c.mp4"), Arrays.asList("c.mp4", "a.mp4", "b.mp4"),
        Arrays.asList("a.mp4", "c.mp4", "b.mp4"), Arrays.asList("b.mp4", "c.mp4", "a.mp4"));
    for (int option = 0; option < orders.size(); option++) {
      picker.findViewById(R.id.sortOptionButton).performClick();
      settle();
      Fragment dialog = picker.getSupportFragmentManager().findFragmentByTag("video_file_sorting_option");
      RecyclerView options = dialog.requireView().findViewById(R.id.sortOptionList);
      if (option == 0) {
        TestDevice.screenshot(dialog.requireView(), "picker-sort-dialog");
      }
      // Picking an option reorders the list and closes the sheet; the order is polled before the
      // sheet's absence is checked.
      options.findViewHolderForAdapterPosition(option).itemView.performClick();
      List<String> expected = orders.get(option);
      TestDevice.waitUntil(() -> titles(list).equals(expected), 30);
      assertNull(picker.getSupportFragmentManager().findFragmentByTag("video_file_sorting_option"));
    }
  }

  @Test
  public void freeUserSelectsAtMostFiveVideosOrAFolderUnderFive() throws Exception {
    for (int i = 1; i <= 6; i++) {
      // Dates 1 000 to 6 000 seconds, so 6.mp4 is row 0 and 1.mp4 is row 5.
      video("Movies", i + ".mp4", 1, i * 1_000);
    }
    VideoPickerActivity picker = open("fast_compression");
    RecyclerView list = rows(allVideos(picker), 6);
    for (int i = 0; i < 5; i++) {
      click(list, i);
    }
    // Five selections pass without a prompt.
    assertNull(upgradeDialog(picker));
    click(list, 5);
    // The sixth is refused with purpose 1: the count stays 5 and row 5 stays unticked.
    assertEquals(1, upgradeDialog(picker).purpose);
    assertEquals(5, picker.getViewModel().getSelectedCount());
    assertFalse(files(list).get(5).isSelected());

    VideoPickerActivity folderPicker = open("fast_compression");
    RecyclerView folders = folders(folderPicker, 1);
    // A fresh picker with nothing selected; its one folder holds six videos, so ticking it selects
    // none and shows the same prompt.
    folders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.selectFolderCheckbox).performClick();
    settle();
    assertEquals(1, upgradeDialog(folderPicker).purpose);
    assertEquals(0, folderPicker.getViewModel().getSelectedCount());
  }

  @Test
  public void clearEmptiesTheSelection() throws Exception {
    video("Movies", "a.mp4", 1, 1_000);
    video("Movies", "b.mp4", 1, 2_000);
    VideoPickerActivity picker = open("fast_compression");
    RecyclerView list = rows(allVideos(picker), 2);
    click(list, 0);
    click(list, 1);
    // With both selected, the close button clears the selection; the list is polled until no file
    // reports selected.
    picker.findViewById(R.id.closeCompressButton).performClick();
    TestDevice.waitUntil(() -> {
      for (VideoFile file : files(list)) {
        if (file.isSelected()) return false;
      }
      return true;
    }, 30);
    assertEquals(0, picker.getViewModel().getSelectedCount());
    // The action button hides once the count is 0.
    assertEquals(View.GONE, picker.findViewById(R.id.compressionButton).getVisibility());
  }

  @Test
  public void nextLimitsForFreeUsers() throws Exception {
    for (String name : Arrays.asList("a.mp4", "b.mp4", "c.mp4")) {
      video("Movies/Trip", name, 1, 1_000);
      // Trip and Camera hold three videos each, six in all; big.mp4 in Download makes seven.
      video("DCIM/Camera", name, 1, 2_000);
    }
    File big = video("Download", "big.mp4", 1, 3_000);
    try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
      // setLength grows big.mp4 to 500 MiB without writing any content.
      file.setLength(500L * 1024 * 1024);
    }

    // More than five videos: reason 1, without a countdown, and nothing opens.
    VideoPickerActivity picker = open("fast_compression");
    RecyclerView folders = folders(picker, 3);
    folders.findViewHolderForAdapterPosition(folderPosition(folders, "Trip")).itemView.findViewById(R.id.selectFolderCheckbox).performClick();
    TestDevice.waitUntil(() -> picker.getViewModel().getSelectedCount() == 3, 30);
    folders.findViewHolderForAdapterPosition(folderPosition(folders, "Camera")).itemView.findViewById(R.id.selectFolderCheckbox).performClick();
    // Two folders of three give 6, one over the limit checked when Next is pressed.
    TestDevice.waitUntil(() -> picker.getViewModel().getSelectedCount() == 6, 30);
    // Going past five may already have shown a prompt; it is closed so the dialog checked below is
    // the one Next opens.
    dismissUpgradeDialog(picker);
    picker.findViewById(R.id.nextButton).performClick();
    settle();
    assertEquals(1, upgradeDialog(picker).purpose);
    assertFalse(upgradeDialog(picker).showCountdown);
    // Nothing started, so Next was blocked.
    assertNull(shadowOf(picker).getNextStartedActivity());

    // After more than ten processed videos, 500 MB or more: reason 6 with the countdown, whose end
    // goes on as "No thanks" does.
    AppPrefs prefs = new AppPrefs(app);
    // A processed count of 11 is over ten; it is stored before the second picker is opened.
    prefs.preferences.edit().putInt("total_video_process_count", 11).commit();
    VideoPickerActivity waiting = open("convert_format");
    RecyclerView list = rows(allVideos(waiting), 7);
    // The row is found by title rather than by a fixed position.
    click(list, titles(list).indexOf("big.mp4"));
    waiting.findViewById(R.id.nextButton).performClick();
    settle();
    UpgradeDialog dialog = upgradeDialog(waiting);
    assertEquals(6, dialog.purpose);
    assertTrue(dialog.showCountdown);
    TestDevice.screenshot(dialog.requireView(), "picker-upgrade-countdown");
    ((CountdownTask) dialog.countdownTask).counter[0] = 44;
    // peek leaves the intent queued, so assertNext finds it and does not press Next again.
    TestDevice.waitUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null, 30);
    assertNext(waiting, ConvertActivity.class, "big.mp4");

    // A paid user goes on at once.
    prefs.setPremium(true);
    VideoPickerActivity paid = open("convert_format");
    RecyclerView paidList = rows(allVideos(paid), 7);
    click(paidList, titles(paidList).indexOf("big.mp4"));
    assertNext(paid, ConvertActivity.class, "big.mp4");
    // For a paid user the big file goes straight to ConvertActivity and no upgrade dialog is
    // attached.
    assertNull(upgradeDialog(paid));
  }

  @Test
  public void previewOpensThePlayer() throws Exception {
    video("Movies", "a.mp4", 1, 1_000);
    VideoPickerActivity picker = open("fast_compression");
    RecyclerView list = rows(allVideos(picker), 1);
    // The full-screen icon previews the row without selecting it.
    list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fullScreenIcon).performClick();
    Intent player = shadowOf(picker).getNextStartedActivity();
    assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
    // The player gets the row's URI string and an output_type of 2, and the selection stays empty.
    assertEquals(files(list).get(0).getUriString(), player.getStringExtra("file_uri_string"));
    assertEquals(2, player.getIntExtra("output_type", 0));
    assertEquals(0, picker.getViewModel().getSelectedCount());
  }

  // --- helpers ---

  /** A video whose media-store date is the given number of seconds after the epoch. */
  private static File video(String folder, String name, int seconds, long modifiedSeconds) throws Exception {
    File file = TestDevice.video(folder, name, seconds);
    // The time is set in milliseconds, so 1 000 seconds becomes 1 000 000 ms.
    file.setLastModified(modifiedSeconds * 1000);
    return file;
  }

  /** The picker as Home starts it for a card. */
  private VideoPickerActivity open(String action) {
    // The action decides which screen Next opens, for example fast_compression leads to
    // FastCompressActivity.
    Intent intent = new Intent(app, VideoPickerActivity.class).setAction(action);
    VideoPickerActivity picker = Robolectric.buildActivity(VideoPickerActivity.class, intent).setup().get();
    settle();
    return picker;
  }

  /** Runs the main looper with the clock moving, so that posted frames lay the views out. */
  private static void settle() {
    // idleFor also runs posts delayed up to 200 ms, which plain idle() would leave waiting.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
  }

  private static RecyclerView allVideos(VideoPickerActivity picker) {
    // The all-videos fragment is held by the pager adapter, while folder files and folders are
    // found through lookups.
    return picker.getPagerAdapter().filesFragment.getView().findViewById(R.id.videoGridView);
  }

  private static RecyclerView folderFiles(VideoPickerActivity picker) {
    // Valid only after a folder has been opened.
    return picker.getPagerAdapter().findFilesFragment().getView().findViewById(R.id.videoGridView);
  }

  /** Opens the folders tab by its tab and waits for the given number of folder rows. */
  private static RecyclerView folders(VideoPickerActivity picker, int count) throws Exception {
    ((TabLayout) picker.findViewById(R.id.filePickerTabs)).getTabAt(1).view.performClick();
    settle();
    // Polled because the folders fragment exists only once the pager has created that page.
    TestDevice.waitUntil(() -> picker.getPagerAdapter().findFoldersFragment() != null, 30);
    RecyclerView folders = picker.getPagerAdapter().findFoldersFragment().getView().findViewById(R.id.videoFolderListView);
    return rows(folders, count);
  }

  private static int folderPosition(RecyclerView folders, String title) {
    // Searches the adapter's filtered list so the index matches what is shown; throws
    // AssertionError when no folder has that title.
    List<VideoFolder> list = ((VideoFolderListAdapter) folders.getAdapter()).filteredFolders;
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getTitle().equals(title)) {
        return i;
      }
    }
    throw new AssertionError("no folder " + title);
  }

  /** Waits until the list shows the given number of rows. */
  private static RecyclerView rows(RecyclerView list, int count) throws Exception {
    // Each poll settles first and then needs both the adapter count and the attached child count
    // to match, so every row is bound and laid out before clicks by position.
    TestDevice.waitUntil(() -> {
      settle();
      return list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count;
    }, 30);
    return list;
  }

  private static List<VideoFile> files(RecyclerView list) {
    // The adapter's filtered list gives order and selection flags straight from the data rather
    // than from the views.
    return ((VideoFileListAdapter) list.getAdapter()).filteredFiles;
  }

  /** The titles of the videos in the order the list shows them. */
  private static List<String> titles(RecyclerView list) {
    List<String> titles = new ArrayList<>();
    for (VideoFile file : files(list)) {
      titles.add(file.getTitle());
    }
    return titles;
  }

  private static void click(RecyclerView list, int position) {
    // findViewHolderForAdapterPosition returns null for a row not laid out, so callers wait with
    // rows() first.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
    settle();
  }

  private static UpgradeDialog upgradeDialog(VideoPickerActivity picker) {
    settle();
    // Settles first so a pending show is committed; null when no fragment has that tag.
    return (UpgradeDialog) picker.getSupportFragmentManager().findFragmentByTag("upgrade_to_premium_dialog");
  }

  private static void dismissUpgradeDialog(VideoPickerActivity picker) {
    UpgradeDialog dialog = upgradeDialog(picker);
    if (dialog != null) {
      // No thanks closes the prompt; nothing happens when none is showing.
      dialog.requireView().findViewById(R.id.noThanksButton).performClick();
      settle();
    }
  }

  /** Next: the chosen videos are cached for the action's screen, which is started. */
  private void assertNext(VideoPickerActivity picker, Class<?> screen, String... titles) throws Exception {
    // peek keeps an intent already started, for example by the countdown, for the check below;
    // Next is pressed only when nothing has started.
    if (shadowOf(picker).peekNextStartedActivity() == null) {
      picker.findViewById(R.id.nextButton).performClick();
      TestDevice.waitUntil(() -> shadowOf(picker).peekNextStartedActivity() != null, 30);
    }
    // This call removes the intent it checks.
    Intent next = shadowOf(picker).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    List<String> cached = new ArrayList<>();
    // Reads the selection AppPrefs stored for the next screen; the whole list is compared, so
    // order and duplicates count.
    for (VideoFile file : new AppPrefs(app).getSelectedVideos()) {
      cached.add(file.getTitle());
    }
    assertEquals(Arrays.asList(titles), cached);
  }
}
