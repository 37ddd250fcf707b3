/*
 * Lets the user set a volume percentage in a bottom sheet. The starting value travels from
 * newInstance to onViewCreated through the arguments Bundle. volumePercentage is then kept up to
 * date by the seek-bar listener and by VolumeClickListener's mute branch, which also changes the
 * seek bar and switch through updateVolumeUi and the enable/disable helpers. Done reports the
 * current value to VolumeChangeListener; Cancel just closes the sheet. onCreateView must build
 * viewBindings before onViewCreated or any helper touches the views.
 */
package app.dialogs;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.ui.layout.VolumeOptionBinding;

import java.util.LinkedHashMap;
import java.util.Map;

public final class VolumeOptionSheet extends AbstractHiltBottomSheet {

    public static final int DEFAULT_ID = 0;

    /**
     * Set only by newInstance and not saved in the arguments, so it is null on an instance the
     * system recreates. onViewCreated checks for this case.
     */
    public VolumeChangeListener listener;

    public VolumeOptionBinding viewBindings;

    /**
     * Contains the references to the views on the screen
     */
    public Map<Integer, View> views = new LinkedHashMap<>();

    /**
     * The value that Done reports. It starts at 100 and is overwritten by the argument in
     * onViewCreated, by every seek-bar change and by the mute switch, which writes either 0 or
     * 100.
     */
    public int volumePercentage = 100;

    /**
     * A single listener instance, created when the sheet is constructed, is reused on every
     * onViewCreated.
     */
    public final VolumeOptionSheet.VolumeSeekListener seekBarListener = new VolumeOptionSheet.VolumeSeekListener();

    public static final VolumeOptionSheet newInstance(
            VolumeOptionSheet.VolumeChangeListener listener,
            int existingVolumePercentage
    ) {

        // Logs the incoming value at error level so it shows in unfiltered logcat.
        Log.e("VideoVolumeOptionBottomSheet", "newInstance: withInitialVolume : " + existingVolumePercentage);
        Bundle bundle = new Bundle();

        VolumeOptionSheet
                fragment = new VolumeOptionSheet();
        fragment.setArguments(bundle);
        // This key must match the one read in onViewCreated. A missing value there falls back to 100.
        bundle.putInt("existing_volume_percentage", existingVolumePercentage);
        fragment.listener = listener;

        return fragment;
    }

    public final VolumeOptionBinding getViewBindings() {
        return this.viewBindings;
    }

    /**
     * The seek bar and mute switch always change together: an enabled bar goes with an unchecked
     * switch here, and the opposite pairing in disableVolumeControl.
     */
    public final void enableVolumeControl() {
        ((SeekBar) this.getViewBindings().volumeSeekBar).setEnabled(true);
        ((Switch) this.getViewBindings().muteAudioSwitch).setChecked(false);
    }

    public final void disableVolumeControl() {
        ((SeekBar) this.getViewBindings().volumeSeekBar).setEnabled(false);
        ((Switch) this.getViewBindings().muteAudioSwitch).setChecked(true);
    }

    /**
     * Sets the label first and then the bar. For example, a volumePercentage of 0 shows "0%" and
     * moves the bar to 0.
     */
    public final void updateVolumeUi() {
        ((TextView) this.getViewBindings().volumePercentageView).setText(this.volumePercentage + "%");
        ((SeekBar) this.getViewBindings().volumeSeekBar).setProgress(this.volumePercentage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the bottomSheetOverKeyboard style in place of the default style.
        this.setStyle(0, com.tormero.videocompressor.R.style.bottomSheetOverKeyboard);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {

        View view = inflater.inflate(com.tormero.videocompressor.R.layout.video_volume_option_layout, container, false);
        // Id of the view that is looked up next, reported if it is missing
        int missingId = com.tormero.videocompressor.R.id.cancelButton;
        Button cancelButton = (Button) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.cancelButton);
        if (cancelButton != null) {
            missingId = com.tormero.videocompressor.R.id.divider;
            View divider = ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.divider);
            if (divider != null) {
                missingId = com.tormero.videocompressor.R.id.doneButton;
                Button doneButton = (Button) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.doneButton);
                if (doneButton != null) {
                    missingId = com.tormero.videocompressor.R.id.muteAudioSwitch;
                    Switch muteAudioSwitch = (Switch) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.muteAudioSwitch);
                    if (muteAudioSwitch != null) {
                        missingId = com.tormero.videocompressor.R.id.volumeControlView;
                        ConstraintLayout volumeControlView = (ConstraintLayout) ViewBindings.findChildViewById(view,
                                com.tormero.videocompressor.R.id.volumeControlView);
                        if (volumeControlView != null) {
                            missingId = com.tormero.videocompressor.R.id.volumeLabel;
                            TextView volumeLabel = (TextView) ViewBindings.findChildViewById(view, com.tormero.videocompressor.R.id.volumeLabel);
                            if (volumeLabel != null) {
                                missingId = com.tormero.videocompressor.R.id.volumePercentageView;
                                TextView volumePercentageView = (TextView) ViewBindings.findChildViewById(view,
                                        com.tormero.videocompressor.R.id.volumePercentageView);
                                if (volumePercentageView != null) {
                                    missingId = com.tormero.videocompressor.R.id.volumeSeekBar;
                                    SeekBar volumeSeekBar = (SeekBar) ViewBindings.findChildViewById(view,
                                            com.tormero.videocompressor.R.id.volumeSeekBar);
                                    if (volumeSeekBar != null) {
                                        // Arguments follow the binding constructor's order, with
                                        // the inflated root, which must be a ConstraintLayout,
                                        // first.
                                        VolumeOptionBinding binding = new VolumeOptionBinding((ConstraintLayout) view,
                                                cancelButton, divider, doneButton, muteAudioSwitch, volumeControlView,
                                                volumeLabel, volumePercentageView, volumeSeekBar);

                                        this.viewBindings = binding;
                                        ConstraintLayout root = (ConstraintLayout) this.getViewBindings().root;

                                        return root;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The full resource name makes the failure message show which layout entry is missing.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((Map) this.views).clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A sheet the system recreates has no listener to report to, so it closes.
        if (listener == null) {
            dismiss();
        }
        // Execution continues after dismiss, so the views below are still set up even when the
        // sheet is closing.
        Bundle b = this.getArguments();
        int existingVolumePercentage;
        if (b != null) {
            // Falls back to 100 when the key is absent, which matches the field's initial value.
            existingVolumePercentage = b.getInt("existing_volume_percentage", 100);
        } else {
            existingVolumePercentage = 100;
        }

        this.volumePercentage = existingVolumePercentage;
        // 0 counts as muted, so the bar is disabled and the switch checked. Any other value, for
        // example 40, leaves the bar enabled, shows "40%" and puts the bar at 40.
        if (this.volumePercentage == 0) {
            this.disableVolumeControl();
        } else {
            this.enableVolumeControl();
        }

        ((TextView) this.getViewBindings().volumePercentageView).setText(this.volumePercentage + "%");
        ((SeekBar) this.getViewBindings().volumeSeekBar).setProgress(this.volumePercentage);
        // The listeners use action 0 for Done, which reports and closes, action 1 for Cancel,
        // which only closes, and action 2 for the mute switch, which falls to
        // VolumeClickListener's default branch.
        Log.e("VideoVolumeOptionBottomSheet", "initDialogUI: volumePercentage : " + this.volumePercentage);
        ((Button) this.getViewBindings().doneButton).setOnClickListener(new VolumeClickListener(this, 0));
        ((Button) this.getViewBindings().cancelButton).setOnClickListener(new VolumeClickListener(this, 1));
        ((SeekBar) this.getViewBindings().volumeSeekBar).setOnSeekBarChangeListener(this.seekBarListener);
        ((Switch) this.getViewBindings().muteAudioSwitch).setOnClickListener(new VolumeClickListener(this, 2));
    }

    /**
     * onProgressChanged ignores fromUser, so it handles user drags and programmatic setProgress
     * calls alike. It never touches the mute switch, so dragging the bar to 0 leaves the switch
     * unchecked.
     */
    private final class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            VolumeOptionSheet.this.volumePercentage = progress;
            ((TextView) VolumeOptionSheet.this.getViewBindings().volumePercentageView).setText(progress + "%");
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
        }
    }

    /**
     * This the function that receives the changes to the volume
     */
    public interface VolumeChangeListener {

        /**
         * Receives volumePercentage as it stands when Done is tapped: 0 when muted, otherwise the
         * seek-bar value or the value last set by the mute switch.
         */
        void onVolumeChanged(int val);
    }
}
