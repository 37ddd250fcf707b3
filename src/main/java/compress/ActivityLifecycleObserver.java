/*
 * Calls the host activity's inject() when the activity's context becomes available;
 * BaseCompressActivity registers it from its constructor.
 */
package compress;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityLifecycleObserver implements OnContextAvailableListener {

  public final BaseCompressActivity host;

  public ActivityLifecycleObserver(BaseCompressActivity host) {
    this.host = host;
  }

  @Override
  public void onContextAvailable(Context context) {
    host.inject();
  }
}
