/*
 * Supplies the activity's default ViewModel creation extras on demand; OutputActivity passes an
 * instance to ViewModelLazy, which calls invoke only when the view model is first built.
 */
package com.tormero.videocompressor.ui.output;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    public final ComponentActivity activity;

    public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public CreationExtras invoke() {
        // Read at call time, so the extras reflect the activity's state when the view model is
        // actually created.
        return this.activity.getDefaultViewModelCreationExtras();
    }
}
