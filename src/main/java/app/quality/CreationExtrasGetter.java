/*
 * Supplies the CreationExtras for the lazily created view model. It resolves the owner from the
 * shared lazy and reads that owner's default creation extras when the owner implements
 * HasDefaultViewModelProviderFactory. It returns CreationExtras.Empty when the owner lacks that
 * interface or the extras are null.
 */
package app.quality;

import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    @Override
    public Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        boolean hasDefaults = owner instanceof HasDefaultViewModelProviderFactory;
        CreationExtras creationExtras = null;
        HasDefaultViewModelProviderFactory factoryOwner;
        if (hasDefaults) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }
        if (factoryOwner != null) {
            creationExtras = factoryOwner.getDefaultViewModelCreationExtras();
        }
        // The fallback means the result is never null. An owner with no defaults still yields a
        // usable, empty extras object.
        return creationExtras == null ? CreationExtras.Empty.INSTANCE : creationExtras;
    }

    /**
     * Only ownerLazy is kept. QualityCompressFragment passes null as the first argument.
     */
    public CreationExtrasGetter(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }
}
