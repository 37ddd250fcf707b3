/*
 * Supplies the activity's default view-model creation extras on demand, as the zero-argument
 * producer that ViewModelLazy calls when the view model is first resolved.
 */
package com.tormero.videocompressor.ui.videoProcessing;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityRegistryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public ActivityRegistryProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
