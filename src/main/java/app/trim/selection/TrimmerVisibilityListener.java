/*
 * Mirrors the player controller's visibility onto one view of a trimmer screen: the status label
 * on the compression screen, or the trim-preview button on the screen without compression.
 */
package app.trim.selection;

import android.widget.TextView;

import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithCompression;
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimmerWithoutCompression;

/**
 * The constructor overload fixes the type, so the cast in onVisibilityChange always matches the
 * stored target.
 */
public final class TrimmerVisibilityListener implements StyledPlayerControlView.VisibilityListener {

    /**
     * The value is 0 for the compression screen and 1 for the other screen. Only 0 has its own
     * case, so 1 takes the default branch.
     */
    public final int type;
    public final Object target;

    // Constructor for VideoTrimmerWithCompression
    public TrimmerVisibilityListener(VideoTrimmerWithCompression target) {
        this.type = 0;
        this.target = target;
    }

    // Constructor for VideoTrimmerWithoutCompression
    public TrimmerVisibilityListener(VideoTrimmerWithoutCompression target) {
        this.type = 1;
        this.target = target;
    }

    @Override
    public final void onVisibilityChange(int visibility) {
        switch (this.type) {
            case 0: {
                ((VideoTrimmerWithCompression) target).getViewBindings().statusLabel.setVisibility(visibility);
                return;
            }
            // The button is looked up by id on every change, and the visibility value is applied
            // as received.
            default: {
                ((TextView) ((VideoTrimmerWithoutCompression) target).getViewById(R.id.trimPreviewButton)).setVisibility(visibility);
            }
        }
    }
}
