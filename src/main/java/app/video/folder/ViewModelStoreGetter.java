/*
 * Supplies the view model store of the lazily resolved owner by passing the owner lazy and a
 * message string to ViewModelStores.getViewModelStore.
 */
package app.video.folder;

import app.quality.ViewModelStores;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public Object invoke() {
        return ViewModelStores.getViewModelStore(owner, "owner.viewModelStore");
    }

    public ViewModelStoreGetter(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
