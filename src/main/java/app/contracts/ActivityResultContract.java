/*
 * Declares a contract that turns an input into an Intent to launch, and turns the returned result
 * code and Intent into an output.
 */
package app.contracts;

import android.content.Context;
import android.content.Intent;

public abstract class ActivityResultContract<I, O> {
    public abstract Intent createIntent(Context context, I i);

    public abstract O parseResult(int resultCode, Intent intent);

    public static final class SynchronousResult<T> {
        public final T value;
        public SynchronousResult(T t) {
            this.value = t;
        }
    }

    /**
     * Returns null by default, meaning no result is available without launching the Intent.
     */
    public SynchronousResult<O> getSynchronousResult(Context context, I i) {
        return null;
    }
}
