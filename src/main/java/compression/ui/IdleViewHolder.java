/*
 * Holds a row with nothing to update, so binding leaves the inflated view as it is, whatever the
 * container holds.
 */
package compression.ui;

import android.view.View;

import app.compress.model.CompressProgressContainer;

public final class IdleViewHolder extends ProgressViewHolder {
    @Override
    public void bind(CompressProgressContainer compressionProgressContainer, int position, boolean showMoreOptions){
    }
    public IdleViewHolder(View itemView) {
        super(itemView);
    }
}
