/*
 * Keeps the volume sheet's controls as final fields set once in the constructor: the cancel and
 * done buttons, the mute switch, the percentage text and the seek bar.
 */
package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of video_volume_option_layout; the divider, the control container and the label are
 * accepted and not kept.
 */
public final class VolumeOptionBinding {

    public final ConstraintLayout root;
    public final Button cancelButton;
    public final Button doneButton;
    public final Switch muteAudioSwitch;
    public final TextView volumePercentageView;
    public final SeekBar volumeSeekBar;

    /**
     * volumeLabel and volumePercentageView are adjacent TextView parameters, so swapping them at a
     * call site compiles but leaves volumePercentageView pointing at the label; callers must keep
     * the layout's argument order.
     */
    public VolumeOptionBinding(ConstraintLayout root, Button cancelButton, View divider, Button doneButton,
                               Switch muteAudioSwitch, ConstraintLayout volumeControlView, TextView volumeLabel,
                               TextView volumePercentageView, SeekBar volumeSeekBar) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
        this.muteAudioSwitch = muteAudioSwitch;
        this.volumePercentageView = volumePercentageView;
        this.volumeSeekBar = volumeSeekBar;
    }
}
