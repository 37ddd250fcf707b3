package app.ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of video_volume_option_layout.
 */
public final class VolumeOptionBinding {

    public final ConstraintLayout root;
    public final Button cancelButton;
    public final View divider;
    public final Button doneButton;
    public final Switch muteAudioSwitch;
    public final ConstraintLayout volumeControlView;
    public final TextView volumeLabel;
    public final TextView volumePercentageView;
    public final SeekBar volumeSeekBar;

    public VolumeOptionBinding(ConstraintLayout root, Button cancelButton, View divider, Button doneButton,
                               Switch muteAudioSwitch, ConstraintLayout volumeControlView, TextView volumeLabel,
                               TextView volumePercentageView, SeekBar volumeSeekBar) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.divider = divider;
        this.doneButton = doneButton;
        this.muteAudioSwitch = muteAudioSwitch;
        this.volumeControlView = volumeControlView;
        this.volumeLabel = volumeLabel;
        this.volumePercentageView = volumePercentageView;
        this.volumeSeekBar = volumeSeekBar;
    }
}
