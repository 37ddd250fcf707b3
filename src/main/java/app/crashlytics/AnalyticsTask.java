/*
 * Callable that, when built with enabled true, queues a k0_2 on core's executor k. The k0_2 pairs
 * a new t_2 of core and settings with a fresh i_2. It always returns null and never waits for the
 * queued work.
 */
package app.crashlytics;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import k6.i_2;

import l8.k0_2;
import l8.l0_2;
import l8.t_2;
import l8.v_2;

public class AnalyticsTask implements Callable {

  public final boolean enabled;
  public final v_2 core;
  public final s8.b_2 settings;

  @Override
  public Object call() {
    if (enabled) {
      v_2 core = this.core;
      s8.b_2 settings = this.settings;
      Executor executor = core.k;
      t_2 task = new t_2(core, settings);
      ExecutorService executorService = l0_2.a;
      i_2 taskSource = new i_2<>();
      executor.execute(new k0_2(task, taskSource));
    }
    return null;
  }

  public AnalyticsTask(boolean enabled, v_2 core, s8.b_2 settings) {
    this.enabled = enabled;
    this.core = core;
    this.settings = settings;
  }
}
