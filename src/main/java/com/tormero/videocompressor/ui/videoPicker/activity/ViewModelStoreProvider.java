package com.tormero.videocompressor.ui.videoPicker.activity;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.m0_2;

import dd.a_2;

import ed.h_2;

/**
 * Supplies the view model lookup with the activity's store, read each time it is called.
 */
public final class ViewModelStoreProvider extends h_2 implements a_2 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object e() {
        m0_2 viewModelStore = this.$this_viewModels.C();
        return viewModelStore;
    }
}
