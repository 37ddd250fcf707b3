/*
 * Forwards a tap on an after-done option to the progress listener, tagged with the record and the
 * adapter position captured when the row was bound.
 */
package compression.ui;

import app.ui.processing.OptionsAfterDoneAdapter;

import com.tormero.videocompressor.models.CompressProgress;
import com.tormero.videocompressor.models.OptionAfterDone;

public final class OptionClickCallback implements OptionsAfterDoneAdapter.OptionClickListener {

    public final InProgressViewHolder owner;
    public final CompressProgress progress;
    public final int position;

    public OptionClickCallback(InProgressViewHolder inProgressViewHolder, CompressProgress compressProgress, int i) {
        this.owner = inProgressViewHolder;
        this.progress = compressProgress;
        this.position = i;
    }

    @Override
    public void onOptionClick(OptionAfterDone option) {
        // Passes the option's id, not the option itself, so the listener tells actions apart by
        // id.
        owner.listener.onItemAction(progress, position, option.getId());
    }
}
