/*
 * Fills the test device with two audio files and one video in the app's output folders, opens the
 * output screen and switches to its audio tab. It checks that only the two audio files are listed,
 * and that a tap on a row starts the details screen with a media store audio uri. It then checks
 * that after a long press the view model is in selection mode, and that a second tap adds that row
 * to the selection instead of starting any screen.
 */
package com.tormero.videocompressor.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.ui.output.OutputActivity;
import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;

import app.audio.output.AudioOutputFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The audio tab of the output screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AudioOutputTest {

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void listsAudioOutputsAndOpensDetails() throws Exception {
    TestDevice.setUp();
    TestDevice.audio("Music/Video Compressor", "first.mp3", 1);
    TestDevice.audio("Music/Video Compressor", "second.wav", 1);
    // The video sits in the movies output folder and must stay out of the audio list, so the
    // counts below are 2, not 3.
    TestDevice.video("Movies/Video Compressor", "clip.mp4", 1);
    OutputActivity activity = Robolectric.buildActivity(OutputActivity.class,
        new Intent(ApplicationProvider.getApplicationContext(), OutputActivity.class)).setup().get();
    // The view model fills its audio list after setup returns, so the test polls until both files
    // are loaded before it switches tabs.
    TestDevice.waitUntil(() -> activity.getViewModel().audioContainers.size() == 2, 30);
    ((BottomNavigationView) activity.findViewById(R.id.outputScreenBottomNavigationView)).setSelectedItemId(R.id.audioOutputMenu);
    // Running the pending main-thread work lets the tab switch attach the audio fragment before
    // the fragment is read.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    AudioOutputFragment fragment = activity.getAudioFragment();
    RecyclerView list = fragment.requireView().findViewById(R.id.audioOutputList);
    assertEquals(2, list.getAdapter().getItemCount());
    assertEquals(View.GONE, fragment.requireView().findViewById(R.id.noFileFoundView).getVisibility());
    TestDevice.screenshot(activity, "audio-outputs");

    list.findViewHolderForAdapterPosition(0).itemView.performClick();
    Intent details = shadowOf(activity).getNextStartedActivity();
    assertEquals(OutputDetailsActivity.class.getName(), details.getComponent().getClassName());
    String uri = details.getStringExtra("file_uri_string");
    // Cutting at the last slash drops the row id, so a uri ending in "/17" is compared only by its
    // collection prefix.
    assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI.toString(), uri.substring(0, uri.lastIndexOf('/')));

    // A long press starts multi-select; taps then add files instead of opening them.
    list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
    list.findViewHolderForAdapterPosition(1).itemView.performClick();
    assertTrue(activity.getViewModel().selectionMode);
    assertEquals(2, activity.getViewModel().selectedFiles.size());
    // The intent from the first tap was already taken by getNextStartedActivity, so null here
    // means neither later tap started anything.
    assertNull(shadowOf(activity).getNextStartedActivity());
  }
}
