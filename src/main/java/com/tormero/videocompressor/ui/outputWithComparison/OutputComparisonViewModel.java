/*
 * Holds the injected fetchers and event logger, plus the process purpose that the comparison
 * activity may overwrite before loading.
 */
package com.tormero.videocompressor.ui.outputWithComparison;

import com.tormero.videocompressor.common.base.BaseViewModel;

import app.billing.EventLogger;
import app.media.AudioDataFetcher;
import app.media.VideoFetcher;

public final class OutputComparisonViewModel extends BaseViewModel {
    public VideoFetcher videoRepository;
    public AudioDataFetcher audioDataFetcher;
    public EventLogger firebaseEventHelper;
    public int videoProcessPurpose = 1;
}
