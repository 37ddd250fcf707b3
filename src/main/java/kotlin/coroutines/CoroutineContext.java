/*
 * Defines a keyed set of context elements that can be looked up, removed by key, folded and
 * combined. Each Element is itself a one-element context. ElementDefaults holds the single-element
 * behaviour that AbstractCoroutineElement delegates to.
 */
package kotlin.coroutines;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public interface CoroutineContext {
    public static interface Key<E extends Element> {}
    public interface Element extends CoroutineContext {
        @Override
        <E extends Element> E get(Key<E> key);

        Key<?> getKey();

        public static final class ElementDefaults{

            public static <E extends Element> CoroutineContext plusElement(Element element, CoroutineContext coroutineContext) {
                Intrinsics.checkNotNullParameter(coroutineContext,"context");
                // Folds the other context into this element, so each of its elements is merged in
                // turn by CombineContextsOperation; adding the empty context returns the element
                // unchanged.
                return  coroutineContext == EmptyCoroutineContext.EMPTY ? element : (CoroutineContext)coroutineContext.fold(element,CombineContextsOperation.MERGE_OPERATION);
            }
            public static <E extends Element>  E getElement(Element Element, Key<E> key) {
                Intrinsics.checkNotNullParameter(key,"key");
                // Keys are compared with equals, so a lookup with any other key returns null.
                return (E)(!Intrinsics.areEqual(Element.getKey(),key)?null:Element);
            }
            public static <E extends Element,R> R folderElement(Element element, R initial, Function2<? super R, ? super Element, ? extends R> operation) {
                Intrinsics.checkNotNullParameter(operation,"operation");
                // A single element folds in one step: the operation is called once, with the
                // initial value and the element.
                return (R)operation.invoke(initial,element);
            }
            public static <E extends Element> CoroutineContext minusElementKey(Element Element, Key<?>  key) {
                Intrinsics.checkNotNullParameter(key,"key");
                // Removing the element's own key leaves the empty context; any other key leaves
                // the element as it is.
                return  Intrinsics.areEqual(Element.getKey(),key)?(CoroutineContext)EmptyCoroutineContext.EMPTY:(CoroutineContext)Element;
            }

        }
    }
    public <R> R fold( R r, Function2<? super R, ? super Element, ? extends R> operation);
    public <E extends Element> E get(  Key<E> key);
    public CoroutineContext minusKey(  Key<?> key);
    public   CoroutineContext plus( CoroutineContext context);
}
