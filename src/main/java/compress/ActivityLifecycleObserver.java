package compress;

import android.content.Context;

/**
 * BaseCompressActivity registers this in its constructor; callback a triggers host.inject().
 */
public class ActivityLifecycleObserver implements b.b_2 {

  public final BaseCompressActivity host;

  public ActivityLifecycleObserver(BaseCompressActivity host) {
    this.host = host;
  }

  @Override
  public void a(Context context) {
    host.inject();
  }
}
