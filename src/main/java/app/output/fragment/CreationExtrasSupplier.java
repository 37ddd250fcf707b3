/*
 * Supplies CreationExtras to OutputFragment's view-model lazy. It reads them from the lazily
 * resolved owner when that owner offers default view-model extras, and otherwise returns
 * CreationExtras.Empty, so the result is never null.
 */
package app.output.fragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasSupplier extends Lambda implements Function0 {
    public final Lazy ownerLazy;

    public CreationExtrasSupplier(Function0 extrasProducer, Lazy ownerLazy) {
        super(0);
        this.ownerLazy = ownerLazy;
    }

    @Override
    public Object invoke() {
        // Reading ownerLazy resolves the owner on first use; the cast throws ClassCastException if
        // it is not a ViewModelStoreOwner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();

        // Check if the owner implements HasDefaultViewModelProviderFactory and get its default extras
        HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner
                : null;
        CreationExtras extras = (hasDefaultViewModelProviderFactory != null)
                ? hasDefaultViewModelProviderFactory.getDefaultViewModelCreationExtras()
                : null;

        // Return extras or the empty default
        return (extras != null) ? extras : CreationExtras.Empty.INSTANCE;
    }
}
