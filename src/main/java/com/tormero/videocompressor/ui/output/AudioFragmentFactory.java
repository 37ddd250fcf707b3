/*
 * Builds a new AudioOutputFragment on each call; OutputActivity hands the shared INSTANCE to
 * LazyKt.lazy, so the audio tab's fragment is created once, when first requested.
 */
package com.tormero.videocompressor.ui.output;

import app.audio.output.AudioOutputFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AudioFragmentFactory extends Lambda<AudioOutputFragment> implements Function0<AudioOutputFragment> {
    public static final AudioFragmentFactory INSTANCE = new AudioFragmentFactory();

    public AudioFragmentFactory() {
        super(0);
    }

    @Override
    public final AudioOutputFragment invoke() {
        return new AudioOutputFragment();
    }
}
