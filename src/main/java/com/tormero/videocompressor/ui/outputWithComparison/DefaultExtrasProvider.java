/*
 * A zero-argument Kotlin function that the ViewModelLazy in OutputComparisonActivity calls when it
 * needs creation extras, so the extras are read from the activity at call time rather than at
 * construction.
 */
package com.tormero.videocompressor.ui.outputWithComparison;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

// Supplies the activity's default view model creation extras.
public final class DefaultExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public DefaultExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        // super(0) gives the lambda an arity of zero arguments.
        super(0);
        this.activity = activity;
    }
}
