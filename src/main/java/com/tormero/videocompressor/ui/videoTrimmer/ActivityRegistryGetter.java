package com.tormero.videocompressor.ui.videoTrimmer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.activity.ComponentActivity;

/**
 * The extrasProducer argument is never stored; e() always returns activity.v().
 */
public final class ActivityRegistryGetter extends Lambda implements Function0 {

    public final ComponentActivity activity;

    @Override
    public final Object invoke() {
        return activity.v();
    }

    public ActivityRegistryGetter(Function0 extrasProducer, ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
