/*
 * Looks up a selected-video row's views once, when the holder is created, and keeps them with the
 * row's context and the adapter's listener, so binding and click handling need no further lookups.
 */
package app.selectedvideo;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;

public final class SelectedVideoViewHolder extends RecyclerView.ViewHolder {

    public final AppCompatImageView thumbnailView;
    public final AppCompatImageView removeIcon;
    public final AppCompatTextView fileSizeView;
    public final AppCompatTextView fileDimensionView;
    /**
     * Taken from the item view; the adapter uses it both for Glide and for formatting the
     * dimension string.
     */
    public final Context context;
    public final ConstraintLayout selectionOverlay;
    public final SelectedVideoAdapter.SelectedVideoListener listener;

    public SelectedVideoViewHolder(View itemView, SelectedVideoAdapter.SelectedVideoListener listener) {
        super(itemView);
        this.listener = listener;
        // Each cast assumes the layout gives these ids these widget types; a mismatch throws
        // ClassCastException when the holder is built.
        this.thumbnailView = (AppCompatImageView) itemView.findViewById(R.id.imageView);
        this.removeIcon = (AppCompatImageView) itemView.findViewById(R.id.removeIcon);
        this.fileSizeView = (AppCompatTextView) itemView.findViewById(R.id.fileSizeView);
        this.fileDimensionView = (AppCompatTextView) itemView.findViewById(R.id.fileDimensionView);
        this.context = itemView.getContext();
        this.selectionOverlay = (ConstraintLayout) itemView.findViewById(R.id.selectionOverlay);
    }
}
