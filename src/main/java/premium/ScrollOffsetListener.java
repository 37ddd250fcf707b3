/*
 * Switches the collapsing toolbar's title as the app bar scrolls. When the bar is fully collapsed
 * it shows the upgrade title in white, and when the bar moves away from that state it blanks the
 * title. The range and the shown flag sit in Ref holders, so listeners built on the same refs
 * share them, while the second constructor makes fresh ones. The range is measured on the first
 * offset callback.
 */
package premium;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ScrollOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * -1 means the range is not measured yet; the first callback replaces it with the app bar's
     * total scroll range.
     */
    public final Ref.IntRef scrollRange;

    /**
     * Records whether the title is showing, so the blanking branch runs once each time the bar
     * leaves the collapsed state, not on every offset.
     */
    public final Ref.BooleanRef isShowing;

    public final PremiumAppActivity activity;

    public ScrollOffsetListener(Ref.IntRef scrollRangeRef, PremiumAppActivity premiumAppActivity, Ref.BooleanRef isShowRef) {
        this.scrollRange = scrollRangeRef;
        this.activity = premiumAppActivity;
        this.isShowing = isShowRef;
    }

    /** The screen's form: the unmeasured range (-1) and whether the title shows, in new refs. */
    public ScrollOffsetListener(int scrollRange, PremiumAppActivity premiumAppActivity, boolean isShowing) {
        this(new Ref.IntRef(), premiumAppActivity, new Ref.BooleanRef());
        this.scrollRange.element = scrollRange;
        this.isShowing.element = isShowing;
    }



    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        Ref.IntRef scrollRangeRef = this.scrollRange;
        PremiumAppActivity premiumAppActivity = this.activity;
        Ref.BooleanRef isShowRef = this.isShowing;
        int i2 = PremiumAppActivity.REQUEST_CODE;
        Intrinsics.checkNotNullParameter(scrollRangeRef, "$scrollRange");
        Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
        Intrinsics.checkNotNullParameter(isShowRef, "$isShow");
        if (scrollRangeRef.element == -1) {
            // Read in the callback, when the app bar has been laid out, instead of at
            // construction.
            Integer totalScrollRange = appBarLayout.getTotalScrollRange();
            Intrinsics.checkNotNull(totalScrollRange);
            scrollRangeRef.element = totalScrollRange.intValue();
        }
        // The offset is 0 when fully expanded and minus the total range when fully collapsed. For
        // example, a range of 300 and an offset of -300 add up to 0, so the title is shown.
        if (scrollRangeRef.element + i == 0) {
            ((CollapsingToolbarLayout) premiumAppActivity.findViewOf(R.id.collapsingToolbarLayout)).setTitle(premiumAppActivity.getString(R.string.upgrade));
            ((CollapsingToolbarLayout) premiumAppActivity.findViewOf(R.id.collapsingToolbarLayout)).setCollapsedTitleTextColor(-1);
            isShowRef.element = true;
        } else if (isShowRef.element) {
            ((CollapsingToolbarLayout) premiumAppActivity.findViewOf(R.id.collapsingToolbarLayout)).setTitle(" ");
            isShowRef.element = false;
        }
    }
}
