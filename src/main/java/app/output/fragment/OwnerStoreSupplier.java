/*
 * Adapts an owner supplier for the owner lazy: each call invokes the wrapped supplier and casts
 * the result, throwing ClassCastException if it is not a ViewModelStoreOwner.
 */
package app.output.fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerStoreSupplier extends Lambda implements Function0 {
    public final Function0 ownerSupplier;

    public OwnerStoreSupplier(Function0 ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    @Override
    public Object invoke() {
        return (ViewModelStoreOwner) ownerSupplier.invoke();
    }
}
