/*
 * Shows OutputFile items as cells. Each row shows either an audio placeholder or a Glide-loaded
 * video thumbnail with its width and height, plus a formatted size and a play icon whose clicks go
 * to OptionClickListener. Rows are read from outputFiles by position, and ThumbnailLoadListener
 * hides each cell's spinner when its thumbnail load ends.
 */
package app.ui.output;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;

import app.velrazo.OptionClickListener;
import compress.CoroutineHelpersKt;

import util.FileNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class OutputFileAdapter extends RecyclerView.Adapter<OutputFileViewHolder> {
    public final LayoutInflater inflater;
    public final OutputItemListener listener;
    /**
     * Starts empty, so no rows appear until a caller fills or replaces it.
     */
    public List<OutputFile> outputFiles;

    public interface OutputItemListener {
        void onItemClick(OutputFile outputFile, int i);
    }

    public OutputFileAdapter(Context context, OutputItemListener listener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.outputFiles = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.outputFiles.size();
    }

    /**
     * Has the same bounds as List.get: a position outside 0..size-1 throws.
     */
    public final OutputFile getOutputFileAt(int i) {
        return this.outputFiles.get(i);
    }

    @Override
    public OutputFileViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = this.inflater.inflate(R.layout.output_details_single_cell, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new OutputFileViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(OutputFileViewHolder holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OutputFile outputFile = this.outputFiles.get(i);
        Intrinsics.checkNotNullParameter(outputFile, "outputFile");
        // Output type 6 shows the audio placeholder. Both branches set all three visibilities
        // because recycled holders keep whatever the previous row set.
        if (outputFile.getOutputType() == 6) {
            holder.audioThumbView.setVisibility(View.VISIBLE);
            holder.videoThumbView.setVisibility(View.GONE);
            holder.fileDimensionView.setVisibility(View.GONE);
        } else {
            holder.audioThumbView.setVisibility(View.GONE);
            holder.videoThumbView.setVisibility(View.VISIBLE);
            holder.fileDimensionView.setVisibility(View.VISIBLE);
            // With scoped storage the stored string is parsed as a URI; otherwise it is treated as
            // a file path and turned into a file URI.
            Uri uri = FileNameUtils.isScopedStorage() ? Uri.parse(outputFile.getUriString()) : Uri.fromFile(new File(outputFile.getUriString()));
            ((RequestBuilder) Glide.with(holder.context).load(uri).centerCrop()).listener(new ThumbnailLoadListener(holder)).into(holder.videoThumbView);
            // The dimension text is set only for non-audio rows; audio rows hide that view
            // instead.
            holder.fileDimensionView.setText(holder.context.getString(R.string.video_dimension_value, Integer.valueOf(outputFile.getWidth()), Integer.valueOf(outputFile.getHeight())));
        }
        holder.fileSizeView.setText(CoroutineHelpersKt.formatFileSize(outputFile.getFileSizeInBytes()));
        // The listener captures the position bound now, not one looked up at click time.
        holder.playIcon.setOnClickListener(new OptionClickListener(holder, outputFile, i));
    }
}
