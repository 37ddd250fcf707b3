package com.tormero.videocompressor.ui.convertVideo;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Store producer for ViewModelLazy; invoke() defers to activity.getViewModelStore() each time it
 * is asked.
 */
public final class ViewModelStoreGetter extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getViewModelStore();
    }

    public ViewModelStoreGetter(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
