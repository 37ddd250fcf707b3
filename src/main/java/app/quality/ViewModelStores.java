/*
 * Gets the ViewModelStore of the owner held by a Lazy, running its initializer on first use, and
 * fails Kotlin's null check, naming expression, when the store is null.
 */
package app.quality;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;


public final class ViewModelStores {

    public static ViewModelStore getViewModelStore(Lazy viewModel$delegate, String expression) {
        ViewModelStore store = ((ViewModelStoreOwner)((Lazy) viewModel$delegate).getValue()).getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, expression);
        return store;
    }
}
