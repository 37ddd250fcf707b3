/*
 * A zero-argument Kotlin function that ViewModelLazy calls to find where the view model is kept,
 * so the instance is tied to the held activity's store.
 */
package com.tormero.videocompressor.ui.outputWithComparison;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the activity's view model store.
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
