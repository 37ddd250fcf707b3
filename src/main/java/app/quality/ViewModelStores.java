package app.quality;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.m0_2;
import androidx.lifecycle.n0_2;

import kotlin.Lazy;


public final class ViewModelStores {

    public static m0_2 getViewModelStore(Lazy viewModel$delegate, String expression) {
        // getValue forces the lazy delegate, which may create the value here on first use. A null
        // result from C() fails with the caller's expression text.
        m0_2 store = ((n0_2)((Lazy) viewModel$delegate).getValue()).C();
        Intrinsics.checkNotNullExpressionValue(store, expression);
        return store;
    }
}
