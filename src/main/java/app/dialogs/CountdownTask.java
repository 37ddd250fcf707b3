/*
 * Schedules per-tick work for an UpgradeDialog: each time the timer fires, run posts a
 * CountdownTick onto the dialog's activity UI thread, and the tick shares the counter array that
 * the dialog created.
 */
package app.dialogs;

import java.util.TimerTask;

public final class CountdownTask extends TimerTask {

    public static final int INITIAL_VALUE = 0;

    /**
     * holds the shared counter
     */
    public final int[] counter;

    /**
     * holds the reference to the `dialog`
     */
    public final UpgradeDialog dialog;

    public CountdownTask(UpgradeDialog dialog, int[] counter) {
        this.dialog = dialog;
        this.counter = counter;
    }

    @Override
    public void run() {
        // requireActivity throws if the fragment is no longer attached, so the dialog cancels this
        // task before it is dismissed.
        this.dialog.requireActivity().runOnUiThread(new CountdownTick(this.counter, this.dialog));
    }
}
