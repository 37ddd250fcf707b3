/*
 * A zero-argument Kotlin function that ViewModelLazy calls when it first builds the view model; it
 * reads the factory from the held activity at that moment.
 */
package com.tormero.videocompressor.ui.outputWithComparison;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the activity's default view model factory.
public final class ViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        // super(0) gives the lambda an arity of zero arguments.
        super(0);
        this.activity = activity;
    }
}
