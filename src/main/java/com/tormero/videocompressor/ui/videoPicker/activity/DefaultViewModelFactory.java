package com.tormero.videocompressor.ui.videoPicker.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.k0_2;

/**
 * Supplies the view model lookup with the factory read from the activity when it is called.
 */
public final class DefaultViewModelFactory extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public DefaultViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        k0_2.b_2 factory = this.$this_viewModels.u();
        return factory;
    }
}
