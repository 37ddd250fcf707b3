package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import dd.a_2;

import ed.h_2;

/**
 * Supplies the activity's ViewModelStore, so the view model lives as long as that store.
 */
public final class ViewModelStoreGetter extends h_2 implements a_2 {

    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore e() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

}
