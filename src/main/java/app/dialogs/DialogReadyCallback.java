/*
 * Declares a single callback that receives an UpgradeDialog instance.
 */
package app.dialogs;

public interface DialogReadyCallback {

    void onShow(UpgradeDialog dialog);
}
