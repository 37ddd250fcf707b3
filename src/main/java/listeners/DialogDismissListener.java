package listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.HowToCancelDialog;
import app.dialogs.OutputDialog;
import app.media.InfoDialog;
import app.video.folder.VideoFilesFragment;
import app.video.folder.VideoFolderFragment;

/**
 * One click listener for several close-style buttons; kind, fixed by the constructor used, picks
 * the action: 0 and 1 clear a picker fragment's search field, 2, 3 and 5 dismiss a dialog, 4 goes
 * back from an activity.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(VideoFilesFragment fragment) {
        this.kind = 0;
        this.target = fragment;
    }

    public DialogDismissListener(VideoFolderFragment fragment) {
        this.kind = 1;
        this.target = fragment;
    }

    public DialogDismissListener(InfoDialog infoDialog) {
        this.kind = 2;
        this.target = infoDialog;
    }

    public DialogDismissListener(HowToCancelDialog howToCancelDialog) {
        this.kind = 3;
        this.target = howToCancelDialog;
    }

    public DialogDismissListener(OutputDialog outputDialog) {
        this.kind = 5;
        this.target = outputDialog;
    }

    /** A toolbar's navigation icon: the same as pressing Back. */
    public DialogDismissListener(Activity activity) {
        this.kind = 4;
        this.target = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                // The field's text watcher then hides this button and shows the whole list again.
                ((VideoFilesFragment) target).getViewBindings().fileSearchField.setText("");
                return;
            case 1:
                ((VideoFolderFragment) target).getViewBindings().folderSearchField.setText("");
                return;
            case 2: {
                AlertDialog dialog = ((InfoDialog) target).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 3: {
                AlertDialog dialog = ((HowToCancelDialog) target).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            case 5: {
                AlertDialog dialog = ((OutputDialog) target).dialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                return;
            }
            default:
                ((Activity) target).onBackPressed();
                return;
        }
    }
}
