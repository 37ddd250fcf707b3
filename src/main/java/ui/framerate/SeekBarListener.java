/*
 * Relays seek bar input for FrameRateOptionFragment: each progress change rewrites the percentage
 * text and the fps label, and releasing the thumb reports the final progress to the fragment's
 * listener, if one is set.
 */
package ui.framerate;

import kotlin.jvm.internal.Intrinsics;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormero.videocompressor.R;


public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final FrameRateOptionFragment owner;

    public SeekBarListener(FrameRateOptionFragment owner) {

        this.owner = owner;
    }

    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Runs for programmatic changes too, because fromUser is never checked.
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        TextView textView = (TextView) owner.findViewByIdCached(R.id.frameRatePercentageValue);
        StringBuilder sb = new StringBuilder();
        sb.append(progress);
        sb.append('%');
        textView.setText(sb.toString());
        owner.updateFrameRateLabel(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        // Reads the listener when the thumb is released, so a fragment without one reports
        // nothing.
        FrameRateOptionFragment.OnFrameRateSelectedListener listener = owner.listener;
        if (listener != null) {
            listener.onProgressSelected(seekbar.getProgress());
        }
    }
}
