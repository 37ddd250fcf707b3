/*
 * Function0 that returns the activity's ViewModelStore. ViewModelLazy uses it as the store, so the
 * view model lives in that activity's store. The store is checked for null before it is returned.
 */
package com.tormero.videocompressor.ui.videoPlayer;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelStore extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        ViewModelStore viewModelStore = this.activity.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(viewModelStore, "viewModelStore");

        return viewModelStore;
    }

    public ActivityViewModelStore(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
