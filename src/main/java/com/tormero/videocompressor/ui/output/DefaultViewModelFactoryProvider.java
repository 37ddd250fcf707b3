/*
 * Returns the activity's default ViewModelProvider.Factory when invoked; OutputActivity gives it
 * to ViewModelLazy, which uses that factory to build OutputViewModel on first access instead of at
 * field initialisation.
 */
package com.tormero.videocompressor.ui.output;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public ViewModelProvider.Factory invoke() {
        // Fetched on each call rather than held, so whatever factory the activity reports at that
        // moment is used.
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        return factory;
    }
}
