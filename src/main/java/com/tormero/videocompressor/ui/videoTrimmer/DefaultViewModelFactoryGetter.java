/*
 * Gives ViewModelLazy the factory it uses to build a view model that is not yet stored. Each
 * invoke() reads the wrapped activity's default ViewModelProvider.Factory on demand, so the
 * activity must be able to supply it when the view model is first requested.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryGetter extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = activity.getDefaultViewModelProviderFactory();
        return defaultViewModelProviderFactory;
    }

    public DefaultViewModelFactoryGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
