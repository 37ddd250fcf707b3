/*
 * Supplies the activity's default view-model creation extras to a lazy view-model lookup, asking
 * the activity on each invoke rather than at construction.
 */
package com.tormero.videocompressor.ui.more;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {

	public final ComponentActivity activity;

	@Override
	public Object invoke() {
		return this.activity.getDefaultViewModelCreationExtras();
	}

	public CreationExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
		super(0);
		this.activity = activity;
	}

}
