/*
 * Returns the activity's view-model store on demand, so a lazily created view model lives in that
 * activity's store.
 */
package com.tormero.videocompressor.ui.more;

import kotlin.jvm.internal.Intrinsics;
import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;


public final class ViewModelStoreProvider extends Lambda implements Function0 {
	public final ComponentActivity activity;

	@Override
	public Object invoke() {
		ViewModelStore store = this.activity.getViewModelStore();
		// Throws instead of returning a null store.
		Intrinsics.checkNotNullExpressionValue(store, "viewModelStore");
		return store;
	}

	public ViewModelStoreProvider(ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}
}
