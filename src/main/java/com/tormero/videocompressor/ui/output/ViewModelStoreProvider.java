/*
 * Returns the activity's ViewModelStore when invoked; OutputActivity gives it to ViewModelLazy, so
 * OutputViewModel is stored in, and reused from, that activity's store.
 */
package com.tormero.videocompressor.ui.output;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelStore invoke() {
        // Read on each call instead of in the constructor, so the store is only looked up when the
        // view model is first requested.
        ViewModelStore store = this.activity.getViewModelStore();
        return store;
    }
}
