/*
 * Acts as the click listener for both buttons of DialogHelper's confirm dialog. One field, target,
 * holds either the helper to dismiss or the callback to run, depending on which constructor built
 * the handler.
 */
package app.common;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

/* Kinds 0 and 1 dismiss the helper's dialog; any other kind runs the positive callback. */
public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0: {
                DialogHelper dialogHelper = (DialogHelper) this.target;
                dialogHelper.dismissDialog();
                return;
            }
            case 1: {
                DialogHelper dialogHelper2 = (DialogHelper) this.target;
                dialogHelper2.dismissDialog();
                return;
            }
            default: {
                Function0 function0 = (Function0) this.target;
                function0.invoke();
                return;
            }
        }
    }

    public DialogClickHandler(Function0 positiveCallback) {
        // Kind 2 falls to the default branch, which casts target to Function0; that cast holds
        // because this constructor stores a Function0.
        this.kind = 2;
        this.target = positiveCallback;
    }

    public DialogClickHandler(DialogHelper dialogHelper, int kind) {
        this.kind = kind;
        this.target = dialogHelper;
    }
}
