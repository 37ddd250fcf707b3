/*
 * Holds the views of two player screen layouts that share this shape, one built by each
 * constructor. Each constructor takes nineteen arguments, keeps sixteen and drops three. Most
 * fields are typed Object because a field holds a different kind of view depending on which
 * constructor filled it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import layout.ScreenViews;

public final class PlayerScreenBinding {

    public final Object headerLayout;
    public final ImageView thumbnailView;
    public final ConstraintLayout rootView;
    public final TextView statusLabel;
    public final Object dividerView;
    public final Object autoPlayCheckBox;
    public final Object saveFab;
    public final Object cardHeader;
    public final RecyclerView videoList;
    public final Object menuButton;
    public final Object bottomSheet;
    public final Object playerWrapper;
    public final Object muteCheckBox;
    public final RecyclerView historyList;
    public final Object playerView;
    public final Object backButton;

    /**
     * Built around a CoordinatorLayout: the outer root goes to headerLayout, while rootView takes
     * the inner ConstraintLayout. participation, date and titleToolbar are not kept. Under this
     * constructor autoPlayCheckBox holds an ImageView, saveFab a ProgressBar and playerView a
     * NestedScrollView.
     */
    public PlayerScreenBinding(CoordinatorLayout root, ImageView greetings, CollapsingToolbarLayout participation, ConstraintLayout rootLayout, TextView date, TextView status, TextView bottom, ImageView time, ProgressBar loadingProgress, TextView container, RecyclerView googlePayButton, AppBarLayout shortQuestionnaire, Toolbar fullQuestionnaire, LinearLayout payWithRazorPayButton, TextView closeButton, RecyclerView userReviewContainer, TextView titleToolbar, NestedScrollView nestedHostScrollLayout, TextView slotTimer) {
        this.headerLayout = root;
        this.thumbnailView = greetings;
        this.rootView = rootLayout;
        // statusLabel, thumbnailView, videoList and historyList are typed fields and hold the same
        // kind of view under both constructors.
        this.statusLabel = status;
        this.dividerView = bottom;
        this.autoPlayCheckBox = time;
        this.saveFab = loadingProgress;
        this.cardHeader = container;
        this.videoList = googlePayButton;
        this.menuButton = shortQuestionnaire;
        this.bottomSheet = fullQuestionnaire;
        this.playerWrapper = payWithRazorPayButton;
        this.muteCheckBox = closeButton;
        this.historyList = userReviewContainer;
        this.playerView = nestedHostScrollLayout;
        this.backButton = slotTimer;
    }

    /**
     * Here root is the ConstraintLayout stored in rootView; textView, ivLocked and coupons are not
     * kept.
     */
    public PlayerScreenBinding(ConstraintLayout root, TextView textView, CustomizedOptionBinding tvVendorName, CheckBox ivOfflineIcon, CardView ivLocked, View inProgressView, CardView doctorProfile, ImageView important, RecyclerView account, CheckBox notImportant, CardView coupons, RecyclerView emptyLottie, LoadingViewBinding rejection, ExtendedFloatingActionButton completedRequestLayout, TextView savedAddress, CodecInfoBinding fullAddressContainer, ConstraintLayout completedView, ScreenViews scheduleView, StyledPlayerView img) {
        this.rootView = root;
        // Under this constructor headerLayout holds a CustomizedOptionBinding, backButton a
        // LoadingViewBinding and menuButton a CodecInfoBinding, so casts that suit the first
        // constructor fail with ClassCastException.
        this.headerLayout = tvVendorName;
        this.autoPlayCheckBox = ivOfflineIcon;
        this.dividerView = inProgressView;
        this.cardHeader = doctorProfile;
        this.thumbnailView = important;
        this.videoList = account;
        this.muteCheckBox = notImportant;
        this.historyList = emptyLottie;
        this.backButton = rejection;
        this.saveFab = completedRequestLayout;
        this.statusLabel = savedAddress;
        this.menuButton = fullAddressContainer;
        this.bottomSheet = completedView;
        // playerWrapper holds a ScreenViews and playerView a StyledPlayerView only when built this
        // way; code casting playerView to StyledPlayerView must know which constructor was used.
        this.playerWrapper = scheduleView;
        this.playerView = img;
    }
}
