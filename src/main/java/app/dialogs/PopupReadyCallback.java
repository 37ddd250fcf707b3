/*
 * Callback that receives the RemoveWatermarkDialog instance once it is ready.
 */
package app.dialogs;

public interface PopupReadyCallback {
    void onPopupReady(RemoveWatermarkDialog removeWatermarkDialog);
}
