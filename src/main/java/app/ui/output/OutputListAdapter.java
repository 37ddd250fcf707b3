/*
 * Renders a flat list of OutputFileContainer rows, each of which is a header, a row without a
 * file, or a file row. getItemViewType picks the kind, onCreateViewHolder picks the layout and
 * holder for it, and each holder binds its own container. Selection lives on the OutputFile
 * objects, so selectAll, deselectAll and getSelectedFiles all walk the same containers list.
 */
package app.ui.output;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.models.OutputFile;
import com.tormero.videocompressor.models.OutputFileContainer;

import app.outputlist.HeaderViewHolder;
import app.outputlist.OutputViewHolder;
import app.outputlist.VideoOutputViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class OutputListAdapter extends RecyclerView.Adapter<OutputViewHolder> {
    /**
     * Holds the caller's list object itself, not a copy.
     */
    public List<OutputFileContainer> containers;
    public final LayoutInflater inflater;
    public final OutputListListener listener;

    public interface OutputListListener {
        void onFileClick(OutputFile outputFile, int i);

        void onFileLongClick(OutputFile outputFile, int i);
    }

    public OutputListAdapter(Context context, OutputListListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
        this.containers = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.containers.size();
    }

    // 2 = header row, 0 = row without a file, 1 = file row
    @Override
    public int getItemViewType(int i) {
        // Guard for an empty list, which answers the file type without indexing.
        if (this.containers.isEmpty()) {
            return 1;
        }
        OutputFileContainer outputFileContainer = this.containers.get(i);
        // A header wins even if the container also holds a file.
        if (outputFileContainer.getHeader() != null) {
            return 2;
        }
        return outputFileContainer.getOutputFile() == null ? 0 : 1;
    }

    @Override
    public OutputViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        boolean z = false;
        // Types 0 and 1 share the file cell layout and VideoOutputViewHolder; only type 2 gets the
        // header layout and HeaderViewHolder.
        View inflate = this.inflater.inflate(i == 2 ? R.layout.output_header_layout : R.layout.output_file_single_cell, parent, false);
        if (i == 2) {
            z = true;
        }
        if (z) {
            Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
            return new HeaderViewHolder(inflate);
        }
        Intrinsics.checkNotNullExpressionValue(inflate, "itemView");
        return new VideoOutputViewHolder(inflate, this.listener);
    }

    @Override
    public void onBindViewHolder(OutputViewHolder holderFile, int i) {
        Intrinsics.checkNotNullParameter(holderFile, "holderFile");
        // The holder's bind decides how to draw its container and also receives the row position.
        holderFile.bind(this.containers.get(i), i);
    }

    /**
     * Only containers with a file are changed; headers and empty rows are skipped. The full
     * refresh redraws every row because any selection may have changed.
     */
    public final void selectAll() {
        for (OutputFileContainer outputFileContainer : this.containers) {
            OutputFile outputFile = outputFileContainer.getOutputFile();
            if (outputFile != null) {
                outputFile.setSelected(true);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The adapter sees later edits the caller makes to this list, but redraws them only after a
     * notification.
     */
    public final void setContainers(List<OutputFileContainer> outputFiles) {
        Intrinsics.checkNotNullParameter(outputFiles, "outputFiles");
        this.containers = outputFiles;
        notifyDataSetChanged();
    }

    public final void deselectAll() {
        for (OutputFileContainer outputFileContainer : this.containers) {
            OutputFile outputFile = outputFileContainer.getOutputFile();
            if (outputFile != null) {
                outputFile.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns a new list in row order; for example, rows [header, A selected, B unselected, C
     * selected] give [A, C].
     */
    public final List<OutputFile> getSelectedFiles() {
        ArrayList<OutputFile> arrayList = new ArrayList<>();
        for (OutputFileContainer outputFileContainer : this.containers) {
            if (outputFileContainer.getOutputFile() != null) {
                OutputFile outputFile = outputFileContainer.getOutputFile();
                Intrinsics.checkNotNull(outputFile);
                if (outputFile.isSelected()) {
                    arrayList.add(outputFile);
                }
            }
        }
        return arrayList;
    }
}
