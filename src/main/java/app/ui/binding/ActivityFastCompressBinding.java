package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of activity_fast_compress: the chosen videos above the option tabs and pager, the start
 * button, and the shimmer shown while the videos load. variant is the layout variant (this layout
 * has one, 0). The app bar and the loading shimmer are accepted and not kept.
 */
public final class ActivityFastCompressBinding {

    public final int variant;
    public final ConstraintLayout rootView;
    public final ViewPager2 optionViewPager;
    public final MaterialToolbar toolbar;
    public final TabLayout optionTabs;
    public final RecyclerView selectedVideoListView;
    public final ExtendedFloatingActionButton startCompressionButton;

    public ActivityFastCompressBinding(ConstraintLayout rootView, AppBarLayout fastCompressAppBarLayout,
            ViewPager2 fastCompressOptionViewPager, MaterialToolbar fastCompressToolbar,
            TabLayout fastCompressionOptionTabs, RecyclerView selectedVideoListView,
            ExtendedFloatingActionButton startCompressionButton, LoadingViewBinding videoLoadingView) {
        this.variant = 0;
        this.rootView = rootView;
        this.optionViewPager = fastCompressOptionViewPager;
        this.toolbar = fastCompressToolbar;
        this.optionTabs = fastCompressionOptionTabs;
        this.selectedVideoListView = selectedVideoListView;
        this.startCompressionButton = startCompressionButton;
    }
}
