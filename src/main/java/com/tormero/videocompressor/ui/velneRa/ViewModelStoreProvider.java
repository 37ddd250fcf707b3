/*
 * Supplies the store part of the activity's ViewModelLazy. invoke returns the activity's
 * ViewModelStore, after a null check, so the view model is created in and then reused from that
 * activity's store.
 */
package com.tormero.videocompressor.ui.velneRa;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
        public final ComponentActivity activity;
        
        public ViewModelStoreProvider(ComponentActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public Object invoke() {
            // The store is read at call time rather than in the constructor, so building this
            // object during field initialisation reads nothing from the activity.
            ViewModelStore store = activity.getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
            return store;
        }
    }
