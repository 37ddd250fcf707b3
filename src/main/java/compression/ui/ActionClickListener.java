/*
 * Routes a tap on a finished row's button to the matching callback of that row's done listener.
 * The action code is fixed when the click listener is built.
 */
package compression.ui;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final DoneViewHolder owner;

    /**
     * Keeps the holder rather than its listener, so the listener is read from the holder at click
     * time.
     */
    public ActionClickListener(DoneViewHolder doneViewHolder, int i) {
        this.action = i;
        this.owner = doneViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // 0 shows the output and 1 shares; every other value, not only 2, deletes the original.
        switch (action) {
            case 0:
                owner.listener.onOpenClicked();
                return;
            case 1:
                owner.listener.onShareClicked();
                return;
            default:
                owner.listener.onDeleteClicked();
                return;
        }
    }
}
