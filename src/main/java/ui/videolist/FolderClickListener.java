/*
 * Routes one click on a folder row to the holder's listener, passing the folder and position fixed
 * at construction.
 */
package ui.videolist;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.tormero.videocompressor.models.VideoFolder;


/**
 * clickType 0 (the check box) forwards to onFolderSelected, and any other value (the row)
 * forwards to onFolderClick.
 */
public final class FolderClickListener implements View.OnClickListener {
    // selects which listener callback a click is forwarded to
    public final int clickType;

    public final FolderViewHolder holder;

    public final VideoFolder folder;

    /**
     * Reported as given; it is not re-read when the click happens.
     */
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (clickType) {
            case 0:
                // Each check throws a NullPointerException if the captured holder or folder is
                // null, before the listener is called.
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(folder, "$videoFolder");
                holder.listener.onFolderSelected(folder, position);
                return;
            // Any type other than 0 lands here, so 1 or any other value counts as a row click.
            default:
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(folder, "$videoFolder");
                holder.listener.onFolderClick(folder, position);
                return;
        }
    }

    public FolderClickListener(FolderViewHolder holder, VideoFolder folder, int position, int clickType) {
        this.clickType = clickType;
        this.holder = holder;
        this.folder = folder;
        this.position = position;
    }
}
