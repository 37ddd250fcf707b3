/*
 * Supplies the activity's default CreationExtras to a ViewModelLazy at the moment the view model
 * is first created.
 */
package com.tormero.videocompressor.ui.fastCompress.activity;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FastCompressActivity$NonConfigInstanceProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_activityViewModels;

    public FastCompressActivity$NonConfigInstanceProvider(Function0 extrasProducer, ComponentActivity componentActivity) {
        // Arity 0 matches Function0's no-argument invoke.
        super(0);
        this.$this_activityViewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        return this.$this_activityViewModels.getDefaultViewModelCreationExtras();
    }
}
