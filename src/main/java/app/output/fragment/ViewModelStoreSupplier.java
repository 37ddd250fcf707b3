package app.output.fragment;

import app.quality.ViewModelStores;

public final class ViewModelStoreSupplier extends ed.h_2 implements dd.a_2 {
    public final vc.c_2 ownerLazy;

    public ViewModelStoreSupplier(vc.c_2 ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object e() {
        // The owner is resolved through ownerLazy only when this supplier runs, never at
        // construction.
        return ViewModelStores.getViewModelStore(ownerLazy, "owner.viewModelStore");
    }
}
