/*
 * Builds a new AllFragment each time it is invoked; OutputActivity passes the shared INSTANCE to
 * LazyKt.lazy, which calls it once on first access.
 */
package com.tormero.videocompressor.ui.output;

import alloutput.AllFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AllFragmentFactory extends Lambda<AllFragment> implements Function0<AllFragment> {
    public static final AllFragmentFactory INSTANCE = new AllFragmentFactory();

    public AllFragmentFactory() {
        super(0);
    }

    @Override
    public final AllFragment invoke() {
        return new AllFragment();
    }
}
