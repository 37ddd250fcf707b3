/*
 * Creates a new OutputFragment each time it is invoked; OutputActivity passes the shared INSTANCE
 * to LazyKt.lazy, so the video tab gets one fragment, built on first use.
 */
package com.tormero.videocompressor.ui.output;

import app.output.fragment.OutputFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VideoFragmentFactory extends Lambda<OutputFragment> implements Function0<OutputFragment> {
    public static final VideoFragmentFactory INSTANCE = new VideoFragmentFactory();

    public VideoFragmentFactory() {
        super(0);
    }

    @Override
    public final OutputFragment invoke() {
        return new OutputFragment();
    }
}
