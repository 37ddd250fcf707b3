/*
 * Gives the ViewModelStore of the owner held by the shared lazy, through the ViewModelStores
 * helper, which receives the lazy and a label string.
 */
package app.video.folder;

import app.quality.ViewModelStores;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public ViewModelStoreSupplier(Lazy ownerLazy) {
        super(0);
        $owner$delegate = ownerLazy;
    }

    @Override
    public final Object invoke() {
        return ViewModelStores.getViewModelStore($owner$delegate, "owner.viewModelStore");
    }
}
