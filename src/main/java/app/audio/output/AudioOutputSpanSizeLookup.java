/*
 * Sizes grid cells for the audio output list by asking the fragment's adapter for each position's
 * view type. Type 1 gets a single column and any other type gets all three.
 */
package app.audio.output;

import androidx.recyclerview.widget.GridLayoutManager;

public final class AudioOutputSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    /**
     * Read on every call, so getAdapter builds the adapter if it does not yet exist.
     */
    public final AudioOutputFragment fragment;

    public AudioOutputSpanSizeLookup(AudioOutputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        int DEFAULT_INDEX = AudioOutputFragment.DEFAULT_INDEX;

        // Items of view type 1 take one column, every other item spans all 3
        if (fragment.getAdapter().getItemViewType(position) != 1) {
            return 3;
        } else {
            return 1;
        }
    }
}
