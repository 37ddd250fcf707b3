/*
 * Supplies the factory for a view model that is created lazily. It resolves the shared lazy owner
 * and takes that owner's default factory if the owner provides one. Otherwise it uses the parent
 * fragment's default factory.
 */
package app.video.folder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryGetter extends Lambda implements Function0 {
    public final Fragment parent;
    public final Lazy owner;

    @Override
    public Object invoke() {
        ViewModelStoreOwner storeOwner = (ViewModelStoreOwner) owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaults = storeOwner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) storeOwner : null;

        // Falls back to the fragment's own factory.
        ViewModelProvider.Factory factory;
        // The assignment inside the condition runs only when hasDefaults is non-null, so a null
        // owner factory also falls through to the fragment.
        if (hasDefaults == null || (factory = hasDefaults.getDefaultViewModelProviderFactory()) == null) {
            factory = parent.getDefaultViewModelProviderFactory();
        }
        // This throws with the given message if neither source yields a factory, so invoke never
        // returns null.
        Intrinsics.checkNotNullExpressionValue(factory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
        return factory;
    }

    public DefaultFactoryGetter(Fragment parent, Lazy owner) {
        super(0);
        this.parent = parent;
        this.owner = owner;
    }
}
