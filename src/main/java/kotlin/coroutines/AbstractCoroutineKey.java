/*
 * Key for a polymorphic context element that holds a cast function and the topmost base key.
 */
package kotlin.coroutines;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineKey<B extends CoroutineContext.Element, E extends B> implements CoroutineContext.Key<E> {
    public final Function1<CoroutineContext.Element,E> castFunction;
    public final CoroutineContext.Key<?> topKey;

    public AbstractCoroutineKey(CoroutineContext.Key<B> baseKey, Function1<? super CoroutineContext.Element, ? extends E> castFunction) {
        Intrinsics.checkNotNullParameter(baseKey,"baseKey");
        this.castFunction=(Function1<CoroutineContext.Element, E>) castFunction;
        // A base that is itself an AbstractCoroutineKey contributes its topKey, so a key C over B
        // over a plain key A resolves topKey to A.
        CoroutineContext.Key<?> resolvedKey = baseKey instanceof AbstractCoroutineKey?((AbstractCoroutineKey) baseKey).topKey:baseKey;
        this.topKey = resolvedKey;
    }
}
