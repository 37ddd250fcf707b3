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
 * button, and the shimmer shown while the videos load.
 */
public final class ActivityFastCompressBinding {

    public final ConstraintLayout rootView;
    public final AppBarLayout fastCompressAppBarLayout;
    public final ViewPager2 fastCompressOptionViewPager;
    public final MaterialToolbar fastCompressToolbar;
    public final TabLayout fastCompressionOptionTabs;
    public final RecyclerView selectedVideoListView;
    public final ExtendedFloatingActionButton startCompressionButton;
    public final LoadingViewBinding videoLoadingView;

    public ActivityFastCompressBinding(ConstraintLayout rootView, AppBarLayout fastCompressAppBarLayout,
            ViewPager2 fastCompressOptionViewPager, MaterialToolbar fastCompressToolbar,
            TabLayout fastCompressionOptionTabs, RecyclerView selectedVideoListView,
            ExtendedFloatingActionButton startCompressionButton, LoadingViewBinding videoLoadingView) {
        this.rootView = rootView;
        this.fastCompressAppBarLayout = fastCompressAppBarLayout;
        this.fastCompressOptionViewPager = fastCompressOptionViewPager;
        this.fastCompressToolbar = fastCompressToolbar;
        this.fastCompressionOptionTabs = fastCompressionOptionTabs;
        this.selectedVideoListView = selectedVideoListView;
        this.startCompressionButton = startCompressionButton;
        this.videoLoadingView = videoLoadingView;
    }
}
