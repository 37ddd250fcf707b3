/*
 * Supplies the ViewModelStore in which ViewModelLazy keeps view models. Each invoke() reads the
 * wrapped activity's store at call time, so the screen's view model lives as long as that store.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda implements Function0 {

    public final ComponentActivity activity;

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        ViewModelStore viewModelStore = activity.getViewModelStore();
        return viewModelStore;
    }

}
