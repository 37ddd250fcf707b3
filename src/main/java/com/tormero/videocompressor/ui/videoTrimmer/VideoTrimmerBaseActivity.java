/*
 * Activity layer over VideoTrimmerBaseInjector whose onCreate only delegates to the parent, so all
 * of its setup comes from the injector chain.
 */
package com.tormero.videocompressor.ui.videoTrimmer;

import android.os.Bundle;

import app.trim.selection.VideoTrimmerBaseInjector;

import java.util.LinkedHashMap;

public class VideoTrimmerBaseActivity extends VideoTrimmerBaseInjector {
    public VideoTrimmerBaseActivity() {
        new LinkedHashMap();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
