/*
 * Declares a continuation through its context and resumption with a result object.
 */
package kotlin.coroutines;

public interface Continuation<T> {
    CoroutineContext getContext();

    void resumeWith(Object result);
}
