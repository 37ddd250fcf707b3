package app.quality;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Casts the producer's result to ViewModelStoreOwner. A result of any other type throws
 * ClassCastException.
 */
public final class ViewModelStoreOwnerGetter extends ed.h_2 implements dd.a_2 {
    public final dd.a_2 ownerProducer;

    @Override
    public Object e() {
        return (ViewModelStoreOwner) ownerProducer.e();
    }

    public ViewModelStoreOwnerGetter(dd.a_2 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }
}
