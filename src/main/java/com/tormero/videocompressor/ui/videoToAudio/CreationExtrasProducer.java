/*
 * Supplies the activity's default view model creation extras on demand, acting as the extras
 * producer handed to ViewModelLazy.
 */
package com.tormero.videocompressor.ui.videoToAudio;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProducer extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final ComponentActivity activity;

    @Override
    public CreationExtras invoke() {
        // Runs when the lazy view model is first created, so the extras come from the activity at
        // that moment.
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public CreationExtrasProducer(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
