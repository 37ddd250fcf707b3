/*
 * Supplies the activity's ViewModelStore on demand, acting as the store producer handed to
 * ViewModelLazy.
 */
package com.tormero.videocompressor.ui.videoToAudio;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public final ComponentActivity activity;

    @Override
    public ViewModelStore invoke() {
        // The store belongs to the activity, so view models kept in it last as long as that store
        // does.
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        return viewModelStore;
    }

    public ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
