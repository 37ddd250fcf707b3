/*
 * Forwards a long press on an output row to the holder's listener, handing over the file and
 * adapter position captured when the row was bound.
 */
package app.outputlist;

import android.view.View;

import com.tormero.videocompressor.models.OutputFile;

import kotlin.jvm.internal.Intrinsics;

public final class OutputLongClickListener implements View.OnLongClickListener {
    public final VideoOutputViewHolder holder;
    public final OutputFile outputFile;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        VideoOutputViewHolder holder = this.holder;
        OutputFile outputFile = this.outputFile;
        int i = this.position;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        holder.listener.onFileLongClick(outputFile, i);
        // Returning true marks the long press as consumed, so the view does not also perform a
        // click for it.
        return true;
    }

    public OutputLongClickListener(VideoOutputViewHolder  videoOutputViewHolder, OutputFile outputFile, int position) {
        this.holder = videoOutputViewHolder;
        this.outputFile = outputFile;
        this.position = position;
    }
}
