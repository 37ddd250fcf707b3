package com.tormero.videocompressor.ui.outputWithComparison;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

// Supplies the activity's default view model creation extras.
public final class DefaultExtrasProvider extends h_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object e() {
        return this.activity.v();
    }

    /**
     * extrasProducer is ignored; the extras always come from the activity itself.
     */
    public DefaultExtrasProvider(a_2 extrasProducer, ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
