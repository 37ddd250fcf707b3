package app.inject;

import android.content.Context;

import java.util.Objects;

public final class ContextModule implements uc.a_2 {
    public static Context provideContext(rc.a_2 holder) {
        // Throws NullPointerException with this message when the holder has no context.
        Context context = holder.a;
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
