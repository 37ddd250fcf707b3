/*
 * Shows one output file as a list row: the constructor looks up the child views once, and bind
 * fills them from the container's file on every rebind. Files with output type 6 get a title and
 * the audio layout; all others get a Glide-loaded thumbnail and a width x height label. Both paths
 * then set the selection overlay, the size text and fresh click and long-click listeners built
 * from this holder, the file and its position.
 */
package app.outputlist;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.velrazo.OptionClickListener;

import app.ui.output.OutputListAdapter;

import com.bumptech.glide.Glide;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.models.OutputFileContainer;

import compress.CoroutineHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

import util.FileNameUtils;

/**
 * ViewHolder for displaying video/audio output files in a RecyclerView.
 * Handles binding output metadata (name, type, size, thumbnail, and selection state),
 * and manages UI interactions like click and long-click events.
 */
public final class VideoOutputViewHolder extends OutputViewHolder {
    public static final int VIEW_TYPE;
    public final OutputListAdapter.OutputListListener listener;
    public final AppCompatImageView thumbView;
    /**
     * Despite its name, bind writes the width x height text here, and hides it for type-6 files.
     */
    public final AppCompatTextView fileSizeView;
    public final ConstraintLayout audioThumbLayout;
    public final AppCompatTextView audioTitleView;
    /**
     * Receives the formatted byte size, not the dimensions, for every bound file.
     */
    public final AppCompatTextView dimensionView;
    /**
     * The selectionOverlay layout, shown only while the bound file is selected.
     */
    public final View view;
    public final Context context;

    static {
        VIEW_TYPE = 0;
    }

    public VideoOutputViewHolder(View itemView, OutputListAdapter.OutputListListener listener) {
        super(itemView);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;

        // Each lookup is checked for null, so a layout lacking one of these ids fails at
        // construction rather than later in bind.
        AppCompatImageView thumbView = itemView.findViewById(R.id.videoThumbView);
        Intrinsics.checkNotNullExpressionValue(thumbView, "itemView.videoThumbView");
        this.thumbView = thumbView;

        AppCompatTextView fileSizeView = itemView.findViewById(R.id.fileSizeView);
        Intrinsics.checkNotNullExpressionValue(fileSizeView, "itemView.fileSizeView");
        this.fileSizeView = fileSizeView;

        ConstraintLayout audioThumbLayout = itemView.findViewById(R.id.audioThumbView);
        Intrinsics.checkNotNullExpressionValue(audioThumbLayout, "itemView.audioThumbView");
        this.audioThumbLayout = audioThumbLayout;

        AppCompatTextView audioTitleView = itemView.findViewById(R.id.audioTitle);
        Intrinsics.checkNotNullExpressionValue(audioTitleView, "itemView.audioTitle");
        this.audioTitleView = audioTitleView;

        AppCompatTextView dimensionView = itemView.findViewById(R.id.fileDimensionView);
        Intrinsics.checkNotNullExpressionValue(dimensionView, "itemView.fileDimensionView");
        this.dimensionView = dimensionView;

        ConstraintLayout selectionView = itemView.findViewById(R.id.selectionOverlay);
        Intrinsics.checkNotNullExpressionValue(selectionView, "itemView.selectionOverlay");
        this.view = selectionView;

        Context context = itemView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        this.context = context;
    }

    /**
     * Binds data to the view based on whether it's a video or audio output.
     * Also handles selection UI updates and click/long-click listeners.
     *
     * @param outputFileContainer Container that holds either video or audio output file
     * @param position            Position of the item in the list
     */
    @Override
    public void bind(OutputFileContainer outputFileContainer, int position) {
        Intrinsics.checkNotNullParameter(outputFileContainer, "outputFileContainer");
        OutputFile outputFile = outputFileContainer.getOutputFile();
        // A container without a file binds nothing, leaving the row's previous contents and
        // listeners as they were.
        if (outputFile != null) {
            // Output type 6 takes the title-only layout: the dimension label is hidden and the
            // audio views are shown.
            if (outputFile.getOutputType() == 6) {
                this.fileSizeView.setVisibility(View.GONE);
                this.audioThumbLayout.setVisibility(View.VISIBLE);
                this.audioTitleView.setVisibility(View.VISIBLE);
                this.audioTitleView.setText(outputFile.getTitle());
                this.audioTitleView.setSelected(true);
            } else {
                Uri uri;
                // The stored string is treated as a URI under scoped storage and as a plain file
                // path otherwise, so it is either parsed or wrapped in a File.
                if (FileNameUtils.isScopedStorage()) {
                    uri = Uri.parse(outputFile.getUriString());
                } else {
                    uri = Uri.fromFile(new File(outputFile.getUriString()));
                }
                // Visibility is set both ways in each branch because a holder can be rebound to a
                // file of the other type.
                this.fileSizeView.setVisibility(View.VISIBLE);
                this.audioThumbLayout.setVisibility(View.GONE);
                this.audioTitleView.setVisibility(View.GONE);
                Glide.with(this.context).load(uri).into(this.thumbView);
                // For example, width 1920 and height 1080 give the text 1920x1080.
                String dimensionStr = outputFile.getWidth() + "x" + outputFile.getHeight();
                this.fileSizeView.setText(dimensionStr);
            }

            // The overlay is set on every bind so a recycled row never keeps another file's
            // selection state.
            if (outputFile.isSelected()) {
                this.view.setVisibility(View.VISIBLE);
            } else {
                this.view.setVisibility(View.GONE);
            }
            this.dimensionView.setText(CoroutineHelpersKt.formatFileSize(outputFile.getFileSizeInBytes()));
            // Listeners are replaced on each bind so they carry this file and position rather than
            // those of an earlier binding.
            this.itemView.setOnClickListener(new OptionClickListener(this, outputFile, position));
            this.itemView.setOnLongClickListener(new OutputLongClickListener(this, outputFile, position));
        }
    }

}
