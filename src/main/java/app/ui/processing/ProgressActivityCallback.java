/*
 * Runs the base activity's one-time injection as soon as a context is available, which is early in
 * the activity's creation.
 */
package app.ui.processing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ProgressActivityCallback implements OnContextAvailableListener {
  public final VideoProcessingBaseActivity activity;

  public ProgressActivityCallback(VideoProcessingBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    activity.inject();
  }
}
