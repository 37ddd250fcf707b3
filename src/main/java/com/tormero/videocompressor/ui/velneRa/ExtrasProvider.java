/*
 * Supplies the creation-extras part of the activity's ViewModelLazy. Each call to invoke returns
 * the activity's current default view-model creation extras.
 */
package com.tormero.videocompressor.ui.velneRa;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExtrasProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;
        
        public ExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            return activity.getDefaultViewModelCreationExtras();
        }
    }
