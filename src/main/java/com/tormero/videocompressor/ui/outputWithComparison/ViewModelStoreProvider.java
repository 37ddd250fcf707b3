package com.tormero.videocompressor.ui.outputWithComparison;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

// Supplies the activity's view model store.
public final class ViewModelStoreProvider extends h_2 implements a_2 {
    /**
     * The provider holds the activity, so it must not outlive that activity.
     */
    public final ComponentActivity activity;

    @Override
    public Object e() {
        return this.activity.C();
    }

    public ViewModelStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
