/*
 * Serves two layouts with one class: inflate builds it from activity_home through the second
 * constructor, and bind builds it from the battery optimization warning card through the first.
 * Each fills the same six Object slots, and the typed getters cast a slot to the type its layout
 * puts there, so only the getters that match the constructor used are valid. inflate binds the
 * included home content with SettingsBinding.bind, which in turn calls bind here for the warning
 * card nested inside it. A missing view at either level ends the call with NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.tormero.videocompressor.R;

public final class NavigationBinding {

    /**
     * Slot contents depend on the constructor: secondView is the close icon ImageView for the card
     * and the BottomNavigationView for activity_home.
     */
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;
    public final Object sixthView;

    /**
     * late is not stored, so the null that bind passes for it is never read.
     */
    public NavigationBinding(CardView root, TextView late, ImageView oneTime, AppCompatTextView dialogTitle, AppCompatTextView forgotPassword, AppCompatTextView cancelAnyTime, CardView title) {
        this.firstView = root;
        this.secondView = oneTime;
        this.thirdView = dialogTitle;
        this.fourthView = forgotPassword;
        this.fifthView = cancelAnyTime;
        this.sixthView = title;
    }

    /**
     * bottomContainer is not stored, though inflate still requires that view to exist.
     */
    public NavigationBinding(CoordinatorLayout root, BottomAppBar bottomContainer, BottomNavigationView bottomNavigation, DrawerLayout drawerLayout, SettingsBinding container, NavigationView nav, FloatingActionButton main) {
        this.firstView = root;
        this.secondView = bottomNavigation;
        this.thirdView = drawerLayout;
        this.fourthView = container;
        this.fifthView = nav;
        this.sixthView = main;
    }

    /**
     * Inflates activity_home and binds it with the second constructor; its included content and
     * warning card get their own bindings.
     */
    public static NavigationBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and attachToRoot false, so the caller must attach the returned
        // root itself.
        View rootView = inflater.inflate(R.layout.activity_home, null, false);
        // id is updated before every lookup so that, when one returns null, the throw below names
        // that view's id.
        int id = R.id.bottomAppBar;
        BottomAppBar bottomAppBar = ViewBindings.findChildViewById(rootView, id);
        if (bottomAppBar != null) {
            id = R.id.bottomNavigationView;
            BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView != null) {
                id = R.id.drawerLayout;
                DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
                if (drawerLayout != null) {
                    id = R.id.homeActivityLayout;
                    View homeActivityLayout = ViewBindings.findChildViewById(rootView, id);
                    if (homeActivityLayout != null) {
                        // The included layout is bound before the drawer view and fab are looked
                        // up, so a view missing inside it throws from SettingsBinding.bind first.
                        SettingsBinding homeActivityLayoutBinding = SettingsBinding.bind(homeActivityLayout);
                        id = R.id.navigationDrawerView;
                        NavigationView navigationDrawerView = ViewBindings.findChildViewById(rootView, id);
                        if (navigationDrawerView != null) {
                            id = R.id.premiumAppFab;
                            FloatingActionButton premiumAppFab = ViewBindings.findChildViewById(rootView, id);
                            if (premiumAppFab != null) {
                                return new NavigationBinding((CoordinatorLayout) rootView, bottomAppBar, bottomNavigationView,
                                        drawerLayout, homeActivityLayoutBinding, navigationDrawerView, premiumAppFab);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the numeric id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Binds battery_optimization_warning_card with the first constructor. The card's message has
     * no id and is passed as null; the root card fills both card slots.
     */
    public static NavigationBinding bind(View rootView) {
        int id = R.id.closeIcon;
        ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
        if (closeIcon != null) {
            id = R.id.contactSupportButton;
            AppCompatTextView contactSupportButton = ViewBindings.findChildViewById(rootView, id);
            if (contactSupportButton != null) {
                id = R.id.enableBackgroundProcessing;
                AppCompatTextView enableBackgroundProcessing = ViewBindings.findChildViewById(rootView, id);
                if (enableBackgroundProcessing != null) {
                    id = R.id.learnMoreButton;
                    AppCompatTextView learnMoreButton = ViewBindings.findChildViewById(rootView, id);
                    if (learnMoreButton != null) {
                        // The root is cast to CardView here; a root of another type throws
                        // ClassCastException.
                        return new NavigationBinding((CardView) rootView, null, closeIcon, contactSupportButton,
                                enableBackgroundProcessing, learnMoreButton, (CardView) rootView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The root view of either layout. */
    public View getRoot() {
        // Both constructors store their root in firstView, so this cast holds for either layout.
        return (View) firstView;
    }

    // activity_home (second constructor)

    public BottomNavigationView getBottomNavigationView() {
        return (BottomNavigationView) secondView;
    }

    public DrawerLayout getDrawerLayout() {
        // On a card binding thirdView holds an AppCompatTextView, so this cast throws
        // ClassCastException.
        return (DrawerLayout) thirdView;
    }

    public SettingsBinding getHomeActivityLayout() {
        return (SettingsBinding) fourthView;
    }

    public NavigationView getNavigationDrawerView() {
        return (NavigationView) fifthView;
    }

    public FloatingActionButton getPremiumAppFab() {
        return (FloatingActionButton) sixthView;
    }

    // battery_optimization_warning_card (first constructor)

    public ImageView getCloseIcon() {
        // Valid only for a card binding; on an activity_home binding secondView is a
        // BottomNavigationView and this cast throws ClassCastException.
        return (ImageView) secondView;
    }

    public AppCompatTextView getContactSupportButton() {
        return (AppCompatTextView) thirdView;
    }

    public AppCompatTextView getEnableBackgroundProcessing() {
        return (AppCompatTextView) fourthView;
    }

    public AppCompatTextView getLearnMoreButton() {
        // fifthView holds the learn more button only for the card; on activity_home it is the
        // NavigationView.
        return (AppCompatTextView) fifthView;
    }
}
