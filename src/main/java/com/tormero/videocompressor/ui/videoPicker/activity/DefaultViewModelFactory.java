package com.tormero.videocompressor.ui.videoPicker.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.k0_2;

import dd.a_2;

import ed.h_2;

/**
 * Supplies the view model lookup with the factory read from the activity when it is called.
 */
public final class DefaultViewModelFactory extends h_2 implements a_2 {
    public final ComponentActivity $this_viewModels;

    public DefaultViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object e() {
        k0_2.b_2 factory = this.$this_viewModels.u();
        return factory;
    }
}
