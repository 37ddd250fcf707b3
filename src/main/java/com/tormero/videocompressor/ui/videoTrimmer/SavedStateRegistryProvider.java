/*
 * Serves as the creation-extras argument of ViewModelLazy and fetches the extras from the activity
 * again on each invoke, so the view model built on first access receives the activity's default
 * extras.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * The function0 argument is ignored. invoke returns activity.getDefaultViewModelCreationExtras() for ViewModelLazy.
 */
public final class SavedStateRegistryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public SavedStateRegistryProvider(Function0 function0, ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
