/*
 * Handles the Done, Cancel and mute-switch clicks of a VolumeOptionSheet, using an integer action
 * code. Code 0 reports the sheet's volumePercentage to its listener and closes the sheet. Code 1
 * closes it without reporting. Any other code syncs the volume with the mute switch.
 */
package app.dialogs;

import android.view.View;
import android.widget.Switch;

public final class VolumeClickListener implements View.OnClickListener {
    public final int action;
    public final VolumeOptionSheet owner;

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                VolumeOptionSheet.VolumeChangeListener volumeListener = owner.listener;
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(owner.volumePercentage);
                }

                owner.dismiss();
                break;
            case 1:
                owner.dismiss();
                break;
            default:
                // isChecked gives the state after the tap. A checked switch sets the volume to 0
                // and disables the seek bar, and an unchecked one resets the volume to 100 and
                // enables it.
                if (((Switch) (owner.getViewBindings().muteAudioSwitch)).isChecked()) {
                    owner.volumePercentage = 0;
                    owner.updateVolumeUi();
                    owner.disableVolumeControl();
                } else {
                    owner.volumePercentage = 100;
                    owner.updateVolumeUi();
                    owner.enableVolumeControl();
                }
        }
    }

    public VolumeClickListener(VolumeOptionSheet owner, int action) {
        super();
        this.action = action;
        this.owner = owner;
    }

}
