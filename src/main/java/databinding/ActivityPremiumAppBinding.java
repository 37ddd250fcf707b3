/*
 * Holds the premium screen's views as final fields so code can reach each one directly. The
 * constructor only stores each argument in the field of the same name, so callers must pass views
 * in parameter order. Seven of the views are TextViews and two are RecyclerViews, so swapping
 * same-typed arguments compiles and binds the wrong view without any error.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Binding of activity_premium_app (the premium screen).
 */
public final class ActivityPremiumAppBinding {

    public final CoordinatorLayout root;
    public final ImageView bgImage;
    public final CollapsingToolbarLayout collapsingToolbarLayout;
    public final ConstraintLayout headerContainer;
    public final TextView headerText;
    public final TextView howToCancelText;
    public final TextView iapDescriptionView;
    public final ImageView imageView;
    /**
     * A ProgressBar that is separate from premiumPackLoadingView, which is a LinearLayout;
     * PremiumPacksObserver hides only that LinearLayout.
     */
    public final ProgressBar loadingProgress;
    public final TextView manageSubscriptionButton;
    /**
     * Has the same type as proFeatureList, so the compiler cannot catch the two being passed in
     * each other's place.
     */
    public final RecyclerView packItemList;
    public final AppBarLayout premiumAppScreenAppBarLayout;
    public final Toolbar premiumAppToolbar;
    /**
     * PremiumPacksObserver sets this to GONE as its first step when the packs arrive.
     */
    public final LinearLayout premiumPackLoadingView;
    public final TextView proContinueBtn;
    public final RecyclerView proFeatureList;
    public final TextView progressText;
    public final NestedScrollView scrollView;
    public final TextView whyUpgradeButton;

    /**
     * Nothing here checks for null; a null argument only fails later, where the field is used.
     */
    public ActivityPremiumAppBinding(CoordinatorLayout root, ImageView bgImage, CollapsingToolbarLayout collapsingToolbarLayout,
                                     ConstraintLayout headerContainer, TextView headerText, TextView howToCancelText,
                                     TextView iapDescriptionView, ImageView imageView, ProgressBar loadingProgress,
                                     TextView manageSubscriptionButton, RecyclerView packItemList,
                                     AppBarLayout premiumAppScreenAppBarLayout, Toolbar premiumAppToolbar,
                                     LinearLayout premiumPackLoadingView, TextView proContinueBtn, RecyclerView proFeatureList,
                                     TextView progressText, NestedScrollView scrollView, TextView whyUpgradeButton) {
        // Field order follows the parameter list one for one. Adding a view means adding a
        // parameter, a field and an assignment together; otherwise the new final field stays
        // unassigned and the class fails to compile.
        this.root = root;
        this.bgImage = bgImage;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.headerContainer = headerContainer;
        this.headerText = headerText;
        this.howToCancelText = howToCancelText;
        this.iapDescriptionView = iapDescriptionView;
        this.imageView = imageView;
        this.loadingProgress = loadingProgress;
        this.manageSubscriptionButton = manageSubscriptionButton;
        this.packItemList = packItemList;
        this.premiumAppScreenAppBarLayout = premiumAppScreenAppBarLayout;
        this.premiumAppToolbar = premiumAppToolbar;
        this.premiumPackLoadingView = premiumPackLoadingView;
        this.proContinueBtn = proContinueBtn;
        this.proFeatureList = proFeatureList;
        this.progressText = progressText;
        this.scrollView = scrollView;
        this.whyUpgradeButton = whyUpgradeButton;
    }
}
