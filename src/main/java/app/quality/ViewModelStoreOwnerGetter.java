/*
 * Invokes the wrapped producer and casts the result to ViewModelStoreOwner, so a producer
 * returning a non-owner fails here with ClassCastException. It backs the owner lazy.
 */
package app.quality;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class ViewModelStoreOwnerGetter extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) ownerProducer.invoke();
    }

    public ViewModelStoreOwnerGetter(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
