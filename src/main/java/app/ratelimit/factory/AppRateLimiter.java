/*
 * Decides whether a request type may proceed by checking two limits: one for the given type and
 * one shared global bucket. The store comes from a deferred provider built around the app context.
 * Each evaluation locks that store, so its two checks are not interleaved with another thread's
 * checks on the same store.
 */
package app.ratelimit.factory;

import android.content.Context;

import app.component.ContextSupplier;
import app.component.DeferredProvider;
import app.inject.Provider;

import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppRateLimiter implements RateLimiter {

  public static final int DEFAULT_CODE = 0;
  public Provider<RateLimitStore> limiter;

  public AppRateLimiter(Context context, Set<Subscriber> set) {
   DeferredProvider deferredProvider = new DeferredProvider(new ContextSupplier(context));
   new ThreadPoolExecutor(0, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue(), WorkerThreadFactory.INSTANCE);

   this.limiter = deferredProvider;
	}

  @Override
  public int evaluate(String requestType) {
    long currentTimeMillis = System.currentTimeMillis();
    RateLimitStore rateLimitStore = this.limiter.get();
    boolean is_allowed = false;
    boolean isGlobalAllowed = false;
    synchronized (rateLimitStore) {
      is_allowed = rateLimitStore.isAllowed(requestType, currentTimeMillis);
      isGlobalAllowed = rateLimitStore.isAllowed("fire-global", currentTimeMillis);
    }
    // Result codes are 4 when both checks allow, 3 when only the global bucket allows, 2 when only
    // the type allows, and 1 when neither does; DEFAULT_CODE 0 is never returned here.
    if (is_allowed && isGlobalAllowed) {
      return 4;
    } else if (isGlobalAllowed) {
      return 3;
    } else if (is_allowed) {
      return 2;
    }
    return 1;
  }
}
