package com.tormero.videocompressor.ui.videoPicker.activity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.m0_2;

/**
 * Supplies the view model lookup with the activity's store, read each time it is called.
 */
public final class ViewModelStoreProvider extends Lambda implements Function0 {
    public final ComponentActivity $this_viewModels;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public Object invoke() {
        m0_2 viewModelStore = this.$this_viewModels.C();
        return viewModelStore;
    }
}
