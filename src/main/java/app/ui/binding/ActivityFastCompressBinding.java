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
 * button, and the shimmer shown while the videos load. The fields carry the short names
 * FastCompressActivity reads them by: a is the layout variant (this layout has one, 0), b the root,
 * d the option pager, e the toolbar, f the tabs, g the chosen-video list and h the start button. The
 * app bar and the loading shimmer are accepted and not kept.
 */
public final class ActivityFastCompressBinding {

    public final int a;
    public final ConstraintLayout b;
    public final ViewPager2 d;
    public final MaterialToolbar e;
    public final TabLayout f;
    public final RecyclerView g;
    public final ExtendedFloatingActionButton h;

    public ActivityFastCompressBinding(ConstraintLayout rootView, AppBarLayout fastCompressAppBarLayout,
            ViewPager2 fastCompressOptionViewPager, MaterialToolbar fastCompressToolbar,
            TabLayout fastCompressionOptionTabs, RecyclerView selectedVideoListView,
            ExtendedFloatingActionButton startCompressionButton, LoadingViewBinding videoLoadingView) {
        this.a = 0;
        this.b = rootView;
        this.d = fastCompressOptionViewPager;
        this.e = fastCompressToolbar;
        this.f = fastCompressionOptionTabs;
        this.g = selectedVideoListView;
        this.h = startCompressionButton;
    }
}
