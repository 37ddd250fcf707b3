package com.tormero.videocompressor.ui.convertVideo;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

/**
 * Extras producer for ViewModelLazy; parentProducer is ignored and only the activity is kept.
 */
public final class CreationExtrasGetter extends h_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object e() {
        return this.activity.v();
    }

    public CreationExtrasGetter(a_2 parentProducer, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
