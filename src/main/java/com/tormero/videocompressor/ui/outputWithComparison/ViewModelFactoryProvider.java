package com.tormero.videocompressor.ui.outputWithComparison;

import androidx.activity.ComponentActivity;

import dd.a_2;

import ed.h_2;

// Supplies the activity's default view model factory.
public final class ViewModelFactoryProvider extends h_2 implements a_2 {
    /**
     * The provider holds the activity, so it must not outlive that activity.
     */
    public final ComponentActivity activity;

    @Override
    public Object e() {
        return this.activity.u();
    }

    public ViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }
}
