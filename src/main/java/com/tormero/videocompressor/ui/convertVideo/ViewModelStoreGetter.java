package com.tormero.videocompressor.ui.convertVideo;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

/**
 * Store producer for ViewModelLazy; e() defers to activity.C() each time it is asked.
 */
public final class ViewModelStoreGetter extends h_2 implements a_2 {
    public final ComponentActivity activity;

    @Override
    public Object e() {
        return this.activity.C();
    }

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
