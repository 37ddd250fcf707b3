package com.tormero.videocompressor.ui.outputWithComparison;

/**
 * Implemented by the activity component; OutputComparisonActivity.inject casts its component to it.
 */
public interface OutputComparisonInjector {
    void inject(OutputComparisonActivity outputComparisonActivity);
}
