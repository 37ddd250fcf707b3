package com.tormero.videocompressor.trim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Consumer;

import app.billing.AppPrefs;
import app.media.VideoFetcher;

/** Opens this area's screens the way the picker does and drives their sheets. */
final class Screens {

  private Screens() {
  }

  /** Makes the videos (2 s each), caches them as the picker does and starts the screen. */
  static <T extends Activity> ActivityController<T> open(Class<T> screen, int videos, boolean premium)
      throws Exception {
    TestDevice.setUp();
    for (int i = 1; i <= videos; i++) {
      TestDevice.video("Movies", "clip" + i + ".mp4", 2);
    }
    Context app = ApplicationProvider.getApplicationContext();
    AppPrefs prefs = new AppPrefs(app);
    prefs.setPremium(premium);
    prefs.cacheVideoPaths(new VideoFetcher(app).fetchVideoFilesByPath(null));
    return Robolectric.buildActivity(screen, new Intent(app, screen)).setup();
  }

  /**
   * Opens the trim-only screen with the screen's trim button, sets its range with the given steps,
   * taps Done and hands its result back as the screen's launcher does. The request stays among the
   * started activities too: it is cleared, so that only what starts next is seen.
   */
  static void trimOnly(FragmentActivity screen, Consumer<VideoTrimmerWithoutCompression> range) throws Exception {
    screen.findViewById(R.id.trimVideoButton).performClick();
    ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
    shadowOf(screen).clearNextStartedActivities();
    assertEquals(VideoTrimmerWithoutCompression.class.getName(), request.intent.getComponent().getClassName());
    VideoTrimmerWithoutCompression trimmer = Robolectric.buildActivity(VideoTrimmerWithoutCompression.class, request.intent).setup().get();
    TestDevice.waitUntil(() -> text(trimmer, R.id.trimEndTimeView).equals("00:00:02.00"), 30);
    range.accept(trimmer);
    trimmer.findViewById(R.id.doneTrimButton).performClick();
    TestDevice.waitUntil(trimmer::isFinishing, 30);
    shadowOf(screen).receiveResult(request.intent, shadowOf(trimmer).getResultCode(), shadowOf(trimmer).getResultIntent());
  }

  /**
   * Removes the first of two chosen videos with its remove icon and the confirmation: the second
   * stays saved, and the last one left can't be removed.
   */
  static void removeFirstKeepingSecond(Activity screen, RecyclerView list, String second) throws InterruptedException {
    row(list, 0).findViewById(R.id.removeIcon).performClick();
    ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    TestDevice.waitUntil(() -> list.getAdapter().getItemCount() == 1, 30);
    assertEquals(second, new AppPrefs(screen).getSelectedVideos().get(0).getUriString());
    row(list, 0).findViewById(R.id.removeIcon).performClick();
    assertEquals(screen.getString(R.string.minimum_video_file_require_warning), ShadowToast.getTextOfLatestToast());
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  static DialogFragment sheet(FragmentActivity activity, String tag) {
    idle();
    return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
  }

  /** Opens the time picker with the control, types the time and taps set. */
  static DialogFragment enterTime(FragmentActivity activity, int control, String tag, String... hmsMs) {
    activity.findViewById(control).performClick();
    DialogFragment picker = sheet(activity, tag);
    View view = picker.requireView();
    int[] fields = {R.id.hourInputField, R.id.minuteInputField, R.id.secondInputField, R.id.millisecondInputField};
    for (int i = 0; i < fields.length; i++) {
      ((TextView) view.findViewById(fields[i])).setText(hmsMs[i]);
    }
    view.findViewById(R.id.setTimeButton).performClick();
    idle();
    return picker;
  }

  /** The row's view, laid out if the list has not been yet. */
  static View row(RecyclerView list, int position) {
    idle();
    if (list.findViewHolderForAdapterPosition(position) == null) {
      list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 720, list.getMeasuredHeight());
    }
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  /** Opens a sheet with the control and taps the row at the position in its list. */
  static void pick(FragmentActivity activity, int control, String tag, int listId, int position) {
    activity.findViewById(control).performClick();
    row(sheet(activity, tag).requireView().findViewById(listId), position).performClick();
    idle();
  }
}
