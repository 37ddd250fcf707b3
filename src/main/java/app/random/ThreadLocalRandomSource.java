/*
 * Hands each caller the Random held in this source's thread-local storage.
 */
package app.random;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomSourceBase {
    public final RandomThreadLocal storage = new RandomThreadLocal();

    @Override
    public Random getRandom() {
        Object obj = storage.get();
        return (Random) obj;
    }
}
