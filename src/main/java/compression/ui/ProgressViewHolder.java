/*
 * Base for the row holders, which lets an adapter bind any row with one call taking the container,
 * position and options flag.
 */
package compression.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.compress.model.CompressProgressContainer;

public abstract class ProgressViewHolder extends RecyclerView.ViewHolder {

    public ProgressViewHolder(View view) {
        super(view);
    }

    public abstract void bind(CompressProgressContainer compressionProgressContainer, int position, boolean showMoreOptions);
}
