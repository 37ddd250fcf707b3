package app.ui.processing;

import android.content.Context;

import app.lifecycle.ActivityLifecycleCallback;

public class ProgressActivityCallback implements ActivityLifecycleCallback {
  public final VideoProcessingBaseActivity activity;

  public ProgressActivityCallback(VideoProcessingBaseActivity activity) {
    this.activity = activity;
  }

  /**
   * Context-available listeners fire before onCreate, so injected fields are set before the
   * activity uses them.
   */
  @Override
  public void onAttach(Context context) {
    activity.inject();
  }
}
