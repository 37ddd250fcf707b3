/*
 * Supplies the CreationExtras for ContainerFragment's ViewModel lazy. It resolves the owner from
 * the shared lazy and uses that owner's default extras when the owner provides a default factory.
 * Otherwise it falls back to CreationExtras.Empty.
 */
package app.video.folder;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy $owner$delegate;

    public CreationExtrasSupplier(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        $owner$delegate = ownerLazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        ViewModelStoreOwner owner = (ViewModelStoreOwner) $owner$delegate.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
        // Both a non-factory owner and a null extras result give Empty. With ContainerFragment as
        // the owner, the fragment's own default extras are returned.
        return (factoryOwner == null || (extras = factoryOwner.getDefaultViewModelCreationExtras()) == null) ? CreationExtras.Empty.INSTANCE : extras;
    }
}
