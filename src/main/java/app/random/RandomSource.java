/*
 * Supplies random bits through the abstract nextBits. The nested DefaultRandom holds no generator
 * of its own and forwards each call to PlatformRandom, which the static initializer fetches once
 * from the platform provider.
 */
package app.random;

import kotlin.jvm.internal.DefaultConstructorMarker;
import platform.PlatformRandomProvider;

import java.io.Serializable;

public abstract class RandomSource {

    /**
     * Delegates to the platform's default random source.
     */
    public static final class DefaultRandom extends RandomSource implements Serializable {
        /**
         * The marker is ignored; the shared Default instance passes null.
         */
        public DefaultRandom(DefaultConstructorMarker marker) {}

        @Override public int nextBits() {
            RandomSource randomSource = RandomSource.PlatformRandom;
            return randomSource.nextBits();
        }
    }

    public abstract int nextBits();

    public static final RandomSource PlatformRandom;

    static {
        PlatformRandom = PlatformRandomProvider.INSTANCE.defaultRandom();
    }

    public static final DefaultRandom Default = new DefaultRandom(null);

}
