/*
 * Function0 that MediaPlayerActivity passes to ViewModelLazy to supply creation extras. invoke
 * reads the activity's default CreationExtras from the stored activity on each call.
 */
package com.tormero.videocompressor.ui.videoPlayer;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelExtras extends Lambda implements Function0 {
    public final ComponentActivity activity;

    @Override
    public Object invoke() {
        return this.activity.getDefaultViewModelCreationExtras();
    }

    public ActivityViewModelExtras(Function0 function0, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
