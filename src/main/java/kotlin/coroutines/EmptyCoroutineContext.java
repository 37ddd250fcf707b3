/*
 * Context with no elements, shared as the EMPTY singleton: get always returns null, fold returns
 * the initial value, minusKey returns itself, and plus returns the other context.
 */
package kotlin.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable{
    public  final  static EmptyCoroutineContext EMPTY = new EmptyCoroutineContext();

    public <E extends Element> E get(Key<E> key) {
        Intrinsics.checkNotNullParameter(key,"key");
        return null;
    }

    public <R>R fold(R r,  Function2<? super R, ? super Element, ? extends R> operation) {
        Intrinsics.checkNotNullParameter(operation,"operation");
        return r;
    }
    public CoroutineContext plus(CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context,"context");
        return context;
    }
    public CoroutineContext minusKey(Key<?> key) {
        Intrinsics.checkNotNullParameter(key,"key");
        return (CoroutineContext)this;
    }
    public int hashCode() {
        return 0;
    }

    public String toString() {
        return "EmptyCoroutineContext";
    }

    /**
     * Keeps deserialization from creating a second instance, so identity checks against EMPTY, as
     * in CombineContextsOperation, keep working.
     */
    private Object readResolve() {
        return EMPTY;
    }
}
