package app.output.fragment;

import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerStoreSupplier extends ed.h_2 implements dd.a_2 {
    public final dd.a_2 ownerSupplier;

    public OwnerStoreSupplier(dd.a_2 ownerSupplier) {
        super(0);
        this.ownerSupplier = ownerSupplier;
    }

    @Override
    public Object e() {
        // Throws ClassCastException if the supplied object is not a ViewModelStoreOwner.
        return (ViewModelStoreOwner) ownerSupplier.e();
    }
}
