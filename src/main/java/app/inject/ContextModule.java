/*
 * Supplies the application Context taken from Hilt's ApplicationContextModule.
 */
package app.inject;

import android.content.Context;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import java.util.Objects;

public final class ContextModule {
    public static Context provideContext(ApplicationContextModule holder) {
        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(holder);
        // A null context throws NullPointerException with this message instead of reaching
        // anything that depends on it.
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
