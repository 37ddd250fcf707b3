/*
 * Handles taps on the two buttons of UpgradeDialog, with the action code picking the branch.
 * Action 0 only closes the dialog. Every other code closes it and then asks the dialog's listener
 * to start the upgrade, if a listener is set.
 */
package app.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.billing.EventLogger;

public final class UpgradeButtonListener implements View.OnClickListener {
    public final int action;
    public final UpgradeDialog owner;

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0:
                {
                    final UpgradeDialog owner = this.owner;
                    int style = UpgradeDialog.DEFAULT_STYLE;
                    // The decline path does not notify any listener.
                    owner.dismissDialog();
                    return;
                }
            default:
                {
                    final UpgradeDialog owner = this.owner;
                    int style = UpgradeDialog.DEFAULT_STYLE;
                    final EventLogger firebaseEventHelper = owner.firebaseEventHelper;
                    new Bundle().putBoolean("moveToUpgradeScreen", true);
                    Context context = firebaseEventHelper.context;
                    // The dialog is dismissed before onUpgrade() runs, so the listener acts after
                    // the dialog has closed. A null listener leaves only the dismissal.
                    owner.dismissDialog();
                    final UpgradeDialog.UpgradeListener listener = owner.listener;
                    if (listener != null) {
                        listener.onUpgrade();
                    }
                    return;
                }
        }
    }

    public UpgradeButtonListener(UpgradeDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
