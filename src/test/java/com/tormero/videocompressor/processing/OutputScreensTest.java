/*
 * Exercises the tabs and selection mode of OutputActivity, and the sheet, player link and delete
 * of OutputDetailsActivity. outputs() writes one video and one audio file into the app's output
 * folders. Each test calls outputs first; it resets the device through TestDevice.setUp. Lists
 * load asynchronously, so every check waits on adapter or child counts before reading rows. Files
 * live under MediaStoreStandIn.mediaDir(), so the delete test can check the disk once the details
 * screen finishes.
 */
package com.tormero.videocompressor.processing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import androidx.test.core.app.ApplicationProvider;

import app.media.OutputFileFetcher;
import app.ui.output.OutputListAdapter;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.application.VideoCompressorApp;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;
import com.tormero.videocompressor.ui.videoPlayer.MediaPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import outputdetails.OutputFileDetailsSheet;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubs.media.MediaStoreStandIn;

/** The output library (tabs over the media store) and the details pager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutputScreensTest {

  /** One video output and one audio output in the app's output folders. */
  static void outputs() throws Exception {
    // setUp runs before the writes; the two folder names are the ones the output screens list, one
    // per media kind.
    TestDevice.setUp();
    TestDevice.video("Movies/Video Compressor", "trip_1.mp4", 1);
    TestDevice.audio("Music/Video Compressor", "trip_2.mp3", 1);
  }

  /**
   * The result can be null before a tab's list exists, so the waits test for null before reading
   * the adapter.
   */
  static RecyclerView list(OutputActivity activity, int id) {
    return activity.findViewById(id);
  }

  @Test
  public void tabsListOutputsAndTapOpensDetails() throws Exception {
    outputs();
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    // setup() runs create, start, resume and visible in one call.
    OutputActivity activity = Robolectric.buildActivity(OutputActivity.class, new Intent(app, OutputActivity.class)).setup().get();
    // All: a header and a file for videos, a header and a file for audio; the audio tab has no header.
    TestDevice.waitUntil(() -> list(activity, R.id.allOutputList) != null
        && list(activity, R.id.allOutputList).getAdapter().getItemCount() == 4, 20);
    TestDevice.screenshot(activity, "output-all");
    // The two groups load side by side, in either order.
    Set<String> headers = new HashSet<>();
    // In the four-row list of header, file, header, file, positions 0 and 2 are the two headers.
    for (int position : new int[] {0, 2}) {
      View header = list(activity, R.id.allOutputList).findViewHolderForAdapterPosition(position).itemView;
      headers.add(((TextView) header.findViewById(R.id.outputHeaderView)).getText().toString());
    }
    assertEquals(new HashSet<>(Arrays.asList("Video", "Audio")), headers);

    // Each tab click shows that tab's list: the video tab has a header and the file (2 items), the
    // audio tab only the file (1).
    activity.findViewById(R.id.videoOutputMenu).performClick();
    TestDevice.waitUntil(() -> list(activity, R.id.videoOutputList) != null
        && list(activity, R.id.videoOutputList).getAdapter().getItemCount() == 2, 20);
    activity.findViewById(R.id.audioOutputMenu).performClick();
    TestDevice.waitUntil(() -> list(activity, R.id.audioOutputList) != null
        && list(activity, R.id.audioOutputList).getAdapter().getItemCount() == 1, 20);

    // Back on the video tab, the wait is for two attached child views rather than the item count,
    // because the click needs a laid-out row; child 1 is the file row after the header.
    activity.findViewById(R.id.videoOutputMenu).performClick();
    TestDevice.waitUntil(() -> list(activity, R.id.videoOutputList) != null
        && list(activity, R.id.videoOutputList).getChildCount() == 2, 20);
    list(activity, R.id.videoOutputList).getChildAt(1).performClick();
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals(OutputDetailsActivity.class.getName(), details.getComponent().getClassName());
    // The details screen gets the file as a media-store video content uri.
    assertTrue(details.getStringExtra("file_uri_string").startsWith("content://media/external/video/media/"));

    // A long press starts selection; the action mode's share item shares the selected file.
    list(activity, R.id.videoOutputList).getChildAt(1).performLongClick();
    // The action mode title is the number of selected files.
    assertEquals("1", activity.actionMode.getTitle().toString());
    // The menu item is handed straight to the callback instead of being clicked in a toolbar.
    activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.share_menu));
    TestDevice.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, 10);
    Intent share = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
    // The shared uri equals the one the details intent carried, so both refer to the same file.
    assertEquals(Uri.parse(details.getStringExtra("file_uri_string")),
        share.getParcelableArrayListExtra(Intent.EXTRA_STREAM, Uri.class).get(0));

    // Select all, close the mode and start it again: the first select-all selects again.
    activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.select_all_menu));
    activity.actionMode.finish();
    list(activity, R.id.videoOutputList).getChildAt(1).performLongClick();
    activity.actionModeCallback.onActionItemClicked(activity.actionMode, activity.actionMode.getMenu().findItem(R.id.select_all_menu));
    // The tab holds one file, so a selection of size 1 shows that select-all selected rather than
    // cleared after the mode restarted.
    assertEquals(1, ((OutputListAdapter) list(activity, R.id.videoOutputList).getAdapter()).getSelectedFiles().size());
  }

  @Test
  public void detailsShowsFileSheetPlayerAndDeletes() throws Exception {
    outputs();
    VideoCompressorApp app = ApplicationProvider.getApplicationContext();
    // Item 0 of the fetched outputs must be the video, because the title wait below expects
    // trip_1.mp4.
    OutputFile video = new OutputFileFetcher(app).fetchOutputFiles(4).get(0);
    // The extras Navigator.openOutputDetails sends from the video tab.
    Intent intent = new Intent(app, OutputDetailsActivity.class).putExtra("file_uri_string", video.getUriString())
        .putExtra("file_position", 1).putExtra("output_type", 2);
    OutputDetailsActivity activity = Robolectric.buildActivity(OutputDetailsActivity.class, intent).setup().get();
    // The title is filled in asynchronously, so the test waits for it.
    TestDevice.waitUntil(() -> "trip_1.mp4".equals(((TextView) activity.findViewById(R.id.videoTitleView)).getText().toString()), 20);
    TestDevice.screenshot(activity, "output-details");

    activity.findViewById(R.id.detailsButton).performClick();
    // The details sheet is shown in a later fragment transaction, so the looper is idled before
    // the tag lookup.
    shadowOf(Looper.getMainLooper()).idle();
    OutputFileDetailsSheet sheet = (OutputFileDetailsSheet) activity.getSupportFragmentManager().findFragmentByTag("output_file_details");
    assertEquals("trip_1.mp4", ((TextView) sheet.getView().findViewById(R.id.nameView)).getText().toString());
    // dismissNow removes the sheet at once, so the later clicks reach the activity.
    sheet.dismissNow();

    ViewPager2 pager = activity.findViewById(R.id.outputDetailsViewPager);
    // ViewPager2's only child is its internal RecyclerView; the current page's view is found
    // through that list's layout manager.
    RecyclerView page = (RecyclerView) pager.getChildAt(0);
    page.getLayoutManager().findViewByPosition(pager.getCurrentItem()).findViewById(R.id.playIcon).performClick();
    Intent player = shadowOf(activity).getNextStartedActivity();
    assertEquals(MediaPlayerActivity.class.getName(), player.getComponent().getClassName());
    assertEquals(video.getUriString(), player.getStringExtra("file_uri_string"));

    activity.findViewById(R.id.deleteButton).performClick();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    // Confirming the delete finishes the screen once the removal is done.
    TestDevice.waitUntil(activity::isFinishing, 20);
    // Only the shown video is gone from disk; the audio output in the other folder stays.
    assertFalse(new File(MediaStoreStandIn.mediaDir(), "Movies/Video Compressor/trip_1.mp4").exists());
    assertTrue(new File(MediaStoreStandIn.mediaDir(), "Music/Video Compressor/trip_2.mp3").exists());
  }
}
