package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import dd.a_2;

import ed.h_2;

/**
 * Supplies the activity's default ViewModelProvider.Factory, which ViewModelLazy uses to create
 * VideoTrimViewModel on first access.
 */
public final class DefaultViewModelFactoryGetter extends h_2 implements a_2 {

    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory e() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
