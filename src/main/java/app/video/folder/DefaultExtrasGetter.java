/*
 * Supplies the creation extras for a view model that is created lazily. It resolves the shared
 * lazy owner and returns that owner's default creation extras. It falls back to the empty extras
 * when the owner does not implement HasDefaultViewModelProviderFactory or its extras are null, so
 * the caller never receives null.
 */
package app.video.folder;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultExtrasGetter extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public Object invoke() {
        // Reading the lazy here resolves the owner on first use, and every supplier that shares
        // this lazy gets the same instance.
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaults = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) storeOwner : null;
        CreationExtras extras = null;
        if (hasDefaults != null) {
            extras = hasDefaults.getDefaultViewModelCreationExtras();
        }
        return extras == null ? CreationExtras.Empty.INSTANCE : extras;
    }

    public DefaultExtrasGetter(Function0 parentProvider, Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
