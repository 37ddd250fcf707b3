/*
 * Context element that wraps continuations and later releases them, found through the singleton
 * Key.
 */
package kotlin.coroutines;

public interface ContinuationInterceptor extends CoroutineContext.Element{
    int KEY_MARKER = 0;

    <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation);

    void releaseContinuation(Continuation<?> continuation);

    public static final class Key implements CoroutineContext.Key<ContinuationInterceptor>{
        /**
         * Single shared key used to look the interceptor up in any context.
         */
        public static final ContinuationInterceptor.Key INSTANCE ;

        static {
            INSTANCE = new ContinuationInterceptor.Key();
        }
    }
}
