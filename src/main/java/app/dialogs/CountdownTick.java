package app.dialogs;

import android.view.View;
import android.widget.TextView;

import com.tormero.videocompressor.R;

import compress.CoroutineHelpersKt;

import java.util.Map;

/** One second of the upgrade dialog's countdown: shows the time left, or ends the wait at zero. */
public final class CountdownTick implements Runnable {
    public final int[] tickCount;
    public final UpgradeDialog dialog;

    public CountdownTick(int[] tickCount, UpgradeDialog dialog) {
        this.tickCount = tickCount;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The tick counter sits in a one-element array so repeated runs share it. With
        // autoDismissDelay 45000, the first tick shows 44 s and the 45th reaches 0.
        tickCount[0] = tickCount[0] + 1;
        long timeLeft = dialog.autoDismissDelay - (tickCount[0] * 1000L);
        // At zero or below, onNoThanks runs when a listener is present, and then the dialog is
        // dismissed.
        if (timeLeft <= 0) {
            UpgradeDialog.UpgradeListener upgradeListener = dialog.listener;
            if (upgradeListener != null) {
                upgradeListener.onNoThanks();
            }
            dialog.dismissDialog();
            return;
        }
        Map<Integer, View> map = dialog.views;
        View view = map.get(R.id.waitTimeView);
        // The view is looked up in the cache first, then found through getView() and cached for
        // later ticks.
        if (view == null && (view = dialog.getView()) != null && (view = view.findViewById(R.id.waitTimeView)) != null) {
            map.put(R.id.waitTimeView, view);
        }
        ((TextView) view).setText(CoroutineHelpersKt.formatClock(timeLeft));
    }
}
