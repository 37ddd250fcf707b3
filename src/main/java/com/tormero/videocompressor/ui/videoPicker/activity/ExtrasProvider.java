/*
 * Supplies the default creation extras of the activity it holds, for ViewModelLazy to use when the
 * view model is first created.
 */
package com.tormero.videocompressor.ui.videoPicker.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ExtrasProvider(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        return this.$this_viewModels.getDefaultViewModelCreationExtras();
    }
}
