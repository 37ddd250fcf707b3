/*
 * Caches a cell's child views and its Context at construction, so binding never searches the view
 * tree again. Each lookup is checked with Intrinsics, so a layout missing any of the six ids fails
 * when the holder is built rather than at bind time.
 */
package app.ui.output;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;


public final class OutputFileViewHolder extends RecyclerView.ViewHolder {
    /**
     * Shown instead of videoThumbView for audio outputs.
     */
    public final ConstraintLayout audioThumbView;
    /**
     * The item view's Context; the adapter uses it for Glide requests and string formatting.
     */
    public final Context context;
    public final AppCompatTextView fileDimensionView;
    public final AppCompatTextView fileSizeView;
    /**
     * Hidden by ThumbnailLoadListener when a thumbnail load succeeds or fails.
     */
    public final ProgressBar loadingProgress;
    /**
     * The adapter passes its one listener to every holder it creates.
     */
    public final OutputFileAdapter.OutputItemListener listener;
    public final AppCompatImageView playIcon;
    public final AppCompatImageView videoThumbView;
    public static final int DEFAULT_VALUE = 0;

    /**
     * view must be an inflated cell containing videoThumbView, audioThumbView, fileSizeView,
     * fileDimensionView, playIcon and loadingProgress, and listener must be non-null, or the
     * matching check throws.
     */
    public OutputFileViewHolder(View view, OutputFileAdapter.OutputItemListener listener) {
        super(view);
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.videoThumbView);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "itemView.videoThumbView");
        this.videoThumbView = appCompatImageView;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.audioThumbView);
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "itemView.audioThumbView");
        this.audioThumbView = constraintLayout;
        AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.fileSizeView);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "itemView.fileSizeView");
        this.fileSizeView = appCompatTextView;
        AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.fileDimensionView);
        Intrinsics.checkNotNullExpressionValue(appCompatTextView2, "itemView.fileDimensionView");
        this.fileDimensionView = appCompatTextView2;
        AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.playIcon);
        Intrinsics.checkNotNullExpressionValue(appCompatImageView2, "itemView.playIcon");
        this.playIcon = appCompatImageView2;
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadingProgress);
        Intrinsics.checkNotNullExpressionValue(progressBar, "itemView.loadingProgress");
        this.loadingProgress = progressBar;
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
        this.context = context;
    }
}
