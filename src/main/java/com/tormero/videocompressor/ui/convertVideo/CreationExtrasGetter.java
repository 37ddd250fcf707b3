/*
 * Supplies the creation extras for ConvertActivity's ViewModelLazy; invoke() returns the
 * activity's default view model creation extras each time it is called.
 */
package com.tormero.videocompressor.ui.convertVideo;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public CreationExtrasGetter(Function0 parentProducer, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
