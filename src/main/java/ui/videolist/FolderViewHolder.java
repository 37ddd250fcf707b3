/*
 * Looks up the views of one folder row once, when the holder is built, and keeps them with the
 * listener and the row's context. FolderClickListener reaches the listener through this holder, so
 * click handling needs no extra lookup.
 */
package ui.videolist;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;

import app.videopicker.adapter.VideoFolderListAdapter.VideoFolderListener;

/**
 * Holder for rendering video folder item view.
 */
public final class FolderViewHolder extends RecyclerView.ViewHolder {
    /**
     * Read by FolderClickListener on each click.
     */
    public final VideoFolderListener listener;

    public final AppCompatImageView thumbnailView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView pathView;

    public final AppCompatTextView totalCountView;

    public final CheckBox checkBox;

    public final Context context;

    public FolderViewHolder(View itemView, VideoFolderListener listener) {
        super(itemView);
        // A null listener throws here instead of on the first click.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        View findViewById = itemView.findViewById(R.id.folderLastImageView);
        // Each lookup is checked: a layout missing the id throws a NullPointerException at
        // construction, and a view of another type fails the cast after it.
        Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.folderLastImageView)");
        thumbnailView = (AppCompatImageView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.folderTitleView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.folderTitleView)");
        titleView = (AppCompatTextView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.folderPathView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.folderPathView)");
        pathView = (AppCompatTextView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.folderTotalImageView);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.folderTotalImageView)");
        // The view under this id is cast to a text view, so the layout must use a text view for
        // it.
        totalCountView = (AppCompatTextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.selectFolderCheckbox);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "itemView.findViewById(R.id.selectFolderCheckbox)");
        checkBox = (CheckBox) findViewById5;
        // Kept from the item view so later code need not ask the view again.
        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        this.context = context;
    }
}
