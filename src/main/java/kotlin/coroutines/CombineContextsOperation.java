/*
 * Fold step used when contexts are added: it merges one element into an accumulated context,
 * replaces any element with the same key, and keeps a continuation interceptor as the outermost
 * element.
 */
package kotlin.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CombineContextsOperation extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    /**
     * Stateless shared instance that ElementDefaults.plusElement passes to fold.
     */
    public static final CombineContextsOperation MERGE_OPERATION = new CombineContextsOperation();

    /** Adds the element to the context, keeping any continuation interceptor last. */
    @Override
    public final CoroutineContext invoke(CoroutineContext result, CoroutineContext.Element element) {
        Intrinsics.checkNotNullParameter(result, "acc");
        Intrinsics.checkNotNullParameter(element, "element");
        // Dropping any element with the same key first lets the new element replace it.
        CoroutineContext e = result.minusKey((CoroutineContext.Key) element.getKey());
        // If nothing else remains, the element alone is the result.
        if (e == (CoroutineContext) EmptyCoroutineContext.EMPTY) {
            return (CoroutineContext) element;
        }
        ContinuationInterceptor.Key key = ContinuationInterceptor.Key.INSTANCE;
        ContinuationInterceptor interceptor = e.get(key);
        CombinedContext combined;
        if (interceptor == null) combined = new CombinedContext(e, element);
        else {
            CoroutineContext remaining = e.minusKey(key);
            if (remaining == (CoroutineContext) EmptyCoroutineContext.EMPTY) {
                combined = new CombinedContext(element, (CoroutineContext.Element) interceptor);
            } else {
                CombinedContext inner = new CombinedContext(remaining, element);
                combined = new CombinedContext(inner, (CoroutineContext.Element) interceptor);
            }
        }

        return (CoroutineContext) combined;
    }

    public CombineContextsOperation() {
        super(2);
    }
}
