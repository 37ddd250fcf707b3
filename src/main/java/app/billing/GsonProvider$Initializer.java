package app.billing;

import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The initializer of a lazily made Gson: each call returns a new Gson. SplashActivity builds a lazy
 * from it.
 */
public final class GsonProvider$Initializer extends Lambda implements Function0 {

    public static final GsonProvider$Initializer INSTANCE = new GsonProvider$Initializer();

    public GsonProvider$Initializer() {
        super(0);
    }

    @Override
    public Object invoke() {
        return new Gson();
    }
}
