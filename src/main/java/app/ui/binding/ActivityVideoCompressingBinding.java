package app.ui.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/** Views of activity_video_compressing, the processing screen. */
public final class ActivityVideoCompressingBinding {

    public final ConstraintLayout rootView;
    public final AppCompatTextView cancelProcessingButton;
    public final RecyclerView compressProgressList;
    public final AppBarLayout videoCompressingAppBarLayout;
    public final MaterialToolbar videoCompressingToolbar;

    public ActivityVideoCompressingBinding(ConstraintLayout rootView, AppCompatTextView cancelProcessingButton,
                                           RecyclerView compressProgressList, AppBarLayout videoCompressingAppBarLayout,
                                           MaterialToolbar videoCompressingToolbar) {
        this.rootView = rootView;
        this.cancelProcessingButton = cancelProcessingButton;
        this.compressProgressList = compressProgressList;
        this.videoCompressingAppBarLayout = videoCompressingAppBarLayout;
        this.videoCompressingToolbar = videoCompressingToolbar;
    }
}
