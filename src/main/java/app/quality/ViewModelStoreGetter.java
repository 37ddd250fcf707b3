/*
 * Returns the ViewModelStore of the owner held in the shared lazy, through ViewModelStores.
 * Reading the lazy resolves the owner on first use.
 */
package app.quality;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        return ViewModelStores.getViewModelStore(ownerLazy, "owner.viewModelStore");
    }

    public ViewModelStoreGetter(Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
