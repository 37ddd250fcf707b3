/*
 * Keeps the three views the processing screen works with: the cancel button, the progress list and
 * the toolbar.
 */
package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of activity_video_compressing, the processing screen; the root and the app bar are not kept. */
public final class ActivityVideoCompressingBinding {

    public final AppCompatTextView cancelProcessingButton;
    public final RecyclerView compressProgressList;
    public final MaterialToolbar videoCompressingToolbar;

    /**
     * Callers pass all five views in this order, but the first and fourth are dropped, so this
     * binding offers no way back to the root view.
     */
    public ActivityVideoCompressingBinding(ConstraintLayout rootView, AppCompatTextView cancelProcessingButton,
                                           RecyclerView compressProgressList, AppBarLayout videoCompressingAppBarLayout,
                                           MaterialToolbar videoCompressingToolbar) {
        this.cancelProcessingButton = cancelProcessingButton;
        this.compressProgressList = compressProgressList;
        this.videoCompressingToolbar = videoCompressingToolbar;
    }
}
