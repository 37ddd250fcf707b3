/*
 * Supplies the activity's default ViewModelProvider.Factory when called, so a ViewModelLazy looks
 * up the factory only when its view model is first requested.
 */
package com.tormero.videocompressor.ui.fastCompress.activity;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class FastCompressActivity$DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public FastCompressActivity$DefaultViewModelFactoryProvider(ComponentActivity componentActivity) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.$this_viewModels.getDefaultViewModelProviderFactory();
        // Throws at once if the activity returns no factory, instead of letting a null reach
        // ViewModelLazy.
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
