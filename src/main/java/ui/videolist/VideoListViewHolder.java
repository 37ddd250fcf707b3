/*
 * Shows one video as a list row. Like the grid cell, it loads a Glide thumbnail and shows size,
 * dimensions and the selection overlay, and it adds the file's title and relative path. bind
 * replaces both click listeners on every call with VideoListClickListener instances, so a reused
 * row reports the file and position it was last bound to.
 */
package ui.videolist;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.VideoFile;

import app.videopicker.adapter.VideoFileListAdapter.VideoFileListener;
import compress.CoroutineHelpersKt;

/**
 * Holder for rendering video list item view.
 *
 * @property rootView Current video item view
 */
public final class VideoListViewHolder extends VideoViewHolder {
    public final View rootView;

    /**
     * Read by VideoListClickListener through this holder on each click.
     */
    public final VideoFileListener listener;

    public final Context context;

    public final AppCompatImageView thumbnailView;

    public final AppCompatTextView sizeView;

    public final AppCompatTextView dimensionView;

    public final AppCompatTextView titleView;

    public final AppCompatTextView pathView;

    public final AppCompatImageView fullScreenButton;

    public final ConstraintLayout selectionOverlay;

    public VideoListViewHolder(View rootView, VideoFileListener listener) {
        super(rootView);
        // Throws on a null listener; each lookup below throws likewise when its id is missing and
        // fails the cast when its view has another type.
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.rootView = rootView;
        this.listener = listener;
        View findViewById = rootView.findViewById(R.id.imageView);
        Intrinsics.checkNotNullExpressionValue(findViewById, "rootView.findViewById(R.id.imageView)");
        thumbnailView = (AppCompatImageView) findViewById;
        View findViewById2 = rootView.findViewById(R.id.fileSizeView);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "rootView.findViewById(R.id.fileSizeView)");
        sizeView = (AppCompatTextView) findViewById2;
        View findViewById3 = rootView.findViewById(R.id.fileDimensionView);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "rootView.findViewById(R.id.fileDimensionView)");
        dimensionView = (AppCompatTextView) findViewById3;
        View findViewById4 = rootView.findViewById(R.id.fileTitleView);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "rootView.findViewById(R.id.fileTitleView)");
        titleView = (AppCompatTextView) findViewById4;
        View findViewById5 = rootView.findViewById(R.id.filePathView);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "rootView.findViewById(R.id.filePathView)");
        pathView = (AppCompatTextView) findViewById5;
        View findViewById6 = rootView.findViewById(R.id.fullScreenIcon);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "rootView.findViewById(R.id.fullScreenIcon)");
        fullScreenButton = (AppCompatImageView) findViewById6;
        View findViewById7 = rootView.findViewById(R.id.selectionOverlay);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "rootView.findViewById(R.id.selectionOverlay)");
        selectionOverlay = (ConstraintLayout) findViewById7;
        Context context = rootView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "rootView.context");
        this.context = context;
    }

    /**
     * binds the video view with the data from [VideoFile] instance.
     *
     * @param videoFile Current video file data source instance to get video item data
     * @param position  Current video holder view position
     */
    @Override
    public void bind(final VideoFile videoFile, final int position) {
        Intrinsics.checkNotNullParameter(videoFile, "videoFile");
        // Parsed from the stored string for Glide to load.
        final Uri uri = Uri.parse(videoFile.getUriString());
        // Glide loads off the main thread and drops the view's earlier request, so a reused row
        // does not show the previous file's image.
        Glide.with(context).load(uri).into(thumbnailView);
        titleView.setText(videoFile.getTitle());
        // A TextView runs a marquee only while selected or focused, so this lets a long title
        // scroll when the layout sets marquee ellipsizing.
        titleView.setSelected(true);
        pathView.setText(videoFile.getRelativePath());
        // The byte count is turned into readable text by formatFileSize.
        sizeView.setText(CoroutineHelpersKt.formatFileSize(videoFile.getSizeInBytes()));
        // Width then height fill the two format arguments, for example 1280 and 720.
        dimensionView.setText(context.getString(R.string.video_dimension_value, videoFile.getWidth(), videoFile.getHeight()));
        // Type 0 sends full-screen icon clicks to onSelectionChanged.
        fullScreenButton.setOnClickListener(new VideoListClickListener(this, videoFile, position, 0));
        // Set in both branches on every bind, because a reused row could otherwise keep the
        // overlay from a selected file.
        selectionOverlay.setVisibility(videoFile.isSelected() ? View.VISIBLE : View.GONE);
        // Type 1 sends clicks on the rest of the row to onItemClick.
        rootView.setOnClickListener(new VideoListClickListener(this, videoFile, position, 1));
    }
}
