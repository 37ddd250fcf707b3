/*
 * Zero-argument function that returns the wrapped activity's default ViewModelProvider.Factory on
 * each invoke, checked to be non-null. VideoTrimmerWithoutCompression hands it to ViewModelLazy,
 * so the trim view model is built with that factory on first access.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class DefaultViewModelFactoryProvider extends Lambda implements Function0 {
    public final ComponentActivity activity;

    public DefaultViewModelFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ViewModelProvider.Factory factory = this.activity.getDefaultViewModelProviderFactory();
        Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        return factory;
    }
}
