/*
 * Relays seek bar moves to BitRateFragment. Each progress change, whether from the user or from
 * code, updates the percent label and the kbps label. When the user releases the bar, the final
 * progress goes to the fragment's listener, if one is set.
 */
package app.bitrate;

import android.widget.SeekBar;
import android.widget.TextView;

import com.tormero.videocompressor.R;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BitRateFragment fragment;

    public SeekBarListener(BitRateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        ((TextView) fragment.findViewCached(R.id.bitRatePercentageValue)).setText(progress + "%");
        fragment.updateBitRateValue(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        BitRateFragment.BitRateListener listener = fragment.listener;
        if (listener != null) {
            listener.onBitRateSeekStop(seekbar.getProgress());
        }
    }
}
