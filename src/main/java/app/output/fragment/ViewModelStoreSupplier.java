/*
 * Store supplier for OutputFragment's view-model lazy; each call passes the owner lazy and a label
 * string to ViewModelStores.getViewModelStore and returns its result.
 */
package app.output.fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.quality.ViewModelStores;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public ViewModelStoreSupplier(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        return ViewModelStores.getViewModelStore(ownerLazy, "owner.viewModelStore");
    }
}
