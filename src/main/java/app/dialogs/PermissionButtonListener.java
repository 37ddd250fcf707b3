/*
 * Handles taps on the two buttons of StoragePermissionDialog, with the action code picking the
 * branch. Action 0 reports the denial with a toast and closes the dialog. Any other code tells the
 * dialog's listener that permission was allowed and then closes it.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import app.compress.ui.CoroutineUtilsKt;

import com.tormero.videocompressor.R;

public final class PermissionButtonListener implements View.OnClickListener {
    /**
     * StoragePermissionDialog passes 0 for its no-thanks button and 1 for its allow button. Only 0
     * is matched, so every other value behaves like 1.
     */
    public final int action;
    public final StoragePermissionDialog owner;

    @Override
    public final void onClick(final View view) {
        // The owner's context and string are fetched before dismiss(), while the fragment is still
        // attached. requireContext() throws if it is not.
        switch (action) {
            case 0:
                {
                    final StoragePermissionDialog owner = this.owner;
                    int style = StoragePermissionDialog.DEFAULT_STYLE;
                    final Context context = owner.requireContext();
                    final String message = owner.getString(R.string.permission_denial_message);
                    CoroutineUtilsKt.showToast(context, message);
                    owner.dismiss();
                    return;
                }
            default:
                {
                    final StoragePermissionDialog owner = this.owner;
                    int style = StoragePermissionDialog.DEFAULT_STYLE;
                    final StoragePermissionDialog.PermissionListener permissionListener = owner.permissionListener;
                    // With no listener set, the allow button only dismisses the dialog and nobody
                    // is notified.
                    if (permissionListener != null) {
                        permissionListener.onPermissionAllowed();
                    }
                    owner.dismiss();
                    return;
                }
        }
    }

    public PermissionButtonListener(StoragePermissionDialog owner, int action) {
        this.action = action;
        this.owner = owner;
    }
}
