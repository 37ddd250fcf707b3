package com.tormero.videocompressor.ui.videoPicker.activity;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

public final class ExtrasProvider extends h_2 implements a_2 {
    public final ComponentActivity $this_viewModels;

    /**
     * extrasProducer is not kept; the extras always come from the activity.
     */
    public ExtrasProvider(a_2 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object e() {
        return this.$this_viewModels.v();
    }
}
