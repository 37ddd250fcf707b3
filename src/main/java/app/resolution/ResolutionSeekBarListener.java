package app.resolution;

import android.util.Log;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tormero.videocompressor.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Listener for handling SeekBar interactions on the resolution options screen.
 * <p>
 * Updates the percentage and resolution labels as the user adjusts the SeekBar,
 * and notifies the hosting fragment when the user commits a value by dragging.
 */
public final class ResolutionSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Each callback reads the listener and cached views from this fragment.
     */
    public final ResolutionOptionFragment fragment;

    // Called when the user starts dragging the SeekBar. No action is needed here.
    @Override
    public void onStartTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar , "seekbar");
    }

    // Updates the displayed percentage and recomputes the corresponding output resolution label as the user drags the SeekBar.
    @Override
    public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
        // Fires for programmatic as well as dragged changes. fromUser is ignored, so the labels
        // always follow the bar.
        Intrinsics.checkNotNullParameter(seekbar , "seekbar");
        ((TextView) this.fragment.findCachedView(R.id.resolutionPercentageValue)).setText(progress  + "%");
        this.fragment.updateResolutionLabel(progress);
    }

    // Notifies the fragment when the user stops dragging, passing the final selected progress value.
    @Override
    public void onStopTrackingTouch(SeekBar seekbar) {
        Intrinsics.checkNotNullParameter(seekbar, "seekbar");
        Log.e("CustomizedFrameRateOpti","onStopTrackingTouch: withProgress : "+seekbar.getProgress()+" listener  "+fragment.listener);
        // Reported only when a drag ends, so the listener gets one value per gesture rather than
        // every step. A null listener is skipped.
        ResolutionOptionFragment.Listener listener = this.fragment.listener;
        if (listener != null) {
            listener.onProgressCommitted(seekbar.getProgress());
        }
    }

    // Holds a direct reference to the fragment for updating UI and notifying selection.
    public ResolutionSeekBarListener(ResolutionOptionFragment fragment) {
        this.fragment = fragment;
    }
}
