package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

/**
 * The extrasProducer argument is never stored; e() always returns activity.v().
 */
public final class ActivityRegistryGetter extends h_2 implements a_2 {

    public final ComponentActivity activity;

    @Override
    public final Object e() {
        return activity.v();
    }

    public ActivityRegistryGetter(a_2 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
