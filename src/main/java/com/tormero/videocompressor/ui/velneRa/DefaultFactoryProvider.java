/*
 * Supplies the factory part of the activity's ViewModelLazy. When invoked, it returns the given
 * activity's default ViewModelProvider.Factory and throws a null-check exception if that factory
 * is null.
 */
package com.tormero.videocompressor.ui.velneRa;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;
        
        /**
         * Only the activity is stored here. The factory is fetched in invoke, so building this
         * object during field initialisation reads nothing from the activity yet.
         */
        public DefaultFactoryProvider(ComponentActivity activity) {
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
