/*
 * Supplies view-model creation extras to ViewModelLazy. The trimmer screen passes an instance as
 * its extras producer, and each invoke() asks the wrapped activity again at call time, so nothing
 * is cached here.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * The extrasProducer argument is never stored; invoke() always returns
 * activity.getDefaultViewModelCreationExtras().
 */
public final class ActivityRegistryGetter extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return activity.getDefaultViewModelCreationExtras();
    }

    public ActivityRegistryGetter(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
