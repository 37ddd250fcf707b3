/*
 * Base for a context element that is a one-element context by itself, identified by the key given
 * at construction. Each operation delegates to ElementDefaults: get returns this element only for
 * its own key, minusKey yields the empty context for that key, fold applies the operation once,
 * and plus merges through CombineContextsOperation.
 */
package kotlin.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractCoroutineElement implements CoroutineContext.Element {
   private final CoroutineContext.Key<?> key;

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
      return CoroutineContext.Element.ElementDefaults.folderElement(this,initial,operation);
    }

    public AbstractCoroutineElement(CoroutineContext.Key<?> key) {
      Intrinsics.checkNotNullParameter(key,"key");
      this.key = key;
   }

    @Override
    public <E extends Element> E get(Key<E> keys) {
        return CoroutineContext.Element.ElementDefaults.getElement(this,keys);
    }

    @Override
    public CoroutineContext minusKey(Key<?> keys) {
        return CoroutineContext.Element.ElementDefaults.minusElementKey(this,keys);
    }

    @Override
    public CoroutineContext plus(CoroutineContext coroutineContext) {
        // Adding the empty context returns this element unchanged.
        return CoroutineContext.Element.ElementDefaults.plusElement(this,coroutineContext);
    }

    @Override
    public Key<?> getKey() {
        return this.key
                ;
    }
}
