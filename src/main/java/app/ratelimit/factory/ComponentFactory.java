/*
 * One registrar class builds two different components, chosen by the integer kind given at
 * construction. Kind 0 makes an AppRateLimiter from the container's context and subscriber set.
 * Any other kind makes a RateLimitManager from the registered policies and a clock shared across
 * calls. The two static instances are the ready-made registrars for kinds 0 and 1.
 */
package app.ratelimit.factory;

import android.content.Context;

import app.component.ComponentAccessor;
import app.component.ComponentContainer;
import app.component.ComponentRegistrar;
import app.ratelimit.RateLimitManager;
import app.ratelimit.RateLimitPolicy;
import app.ratelimit.SystemClock;

import java.util.Set;

public final class ComponentFactory implements ComponentRegistrar {

    public static final ComponentFactory contextFactory = new ComponentFactory(0);
    public static final ComponentFactory rateLimiterFactory = new ComponentFactory(1);
    public final int kind;


    public ComponentFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (kind) {
            case 0:
                ComponentAccessor componentAccessor = (ComponentAccessor) componentContainer;
                return new AppRateLimiter(componentAccessor.get(Context.class), 
                    componentAccessor.getSet(Subscriber.class));
            default:
                Set policies = ((ComponentAccessor) componentContainer).getSet(RateLimitPolicy.class);
                // Lazily creates the shared clock instance.
                SystemClock clock = SystemClock.INSTANCE;
                // Double-checked creation: the unlocked read skips the lock once the clock exists,
                // and the second read inside the lock stops two threads that both saw null from
                // each creating a clock.
                if (clock == null) {
                    synchronized (SystemClock.class) {
                        clock = SystemClock.INSTANCE;
                        if (clock == null) {
                            clock = new SystemClock(0);
                            SystemClock.INSTANCE = clock;
                        }
                    }
                }
                return new RateLimitManager(policies, clock);
        }
    }
}
