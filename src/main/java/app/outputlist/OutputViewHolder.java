package app.outputlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tormero.videocompressor.models.OutputFileContainer;

/**
 * Base ViewHolder class for output list items.
 * Defines a common contract for binding output items in the RecyclerView,
 * allowing subclasses to provide specific implementations.
 */
public abstract class OutputViewHolder extends RecyclerView.ViewHolder {

    /**
     * Rows are recycled, so bind may run many times on one holder and must set every view it
     * changes.
     */
    public OutputViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds data to the view at the given position.
     * Implementation should be provided by subclasses.
     *
     * @param fileContainer Container holding either an output file or a header
     * @param position      Position in the adapter
     */
    public abstract void bind(OutputFileContainer fileContainer, int position);
}
