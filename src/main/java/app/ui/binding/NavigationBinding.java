package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * Two layouts share this binding. Its fields are typed Object so either constructor can fill the
 * same six slots, and callers must cast to the view type of the layout actually bound.
 */
public final class NavigationBinding {

    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;
    public final Object sixthView;

    /**
     * The TextView argument is not kept. The slots hold the root card, the image, the three text
     * views and the title card, in that order.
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
     * bottomContainer is not kept. fourthView holds a nested SettingsBinding rather than a View.
     */
    public NavigationBinding(CoordinatorLayout root, BottomAppBar bottomContainer, BottomNavigationView bottomNavigation, DrawerLayout drawerLayout, SettingsBinding container, NavigationView nav, FloatingActionButton main) {
        this.firstView = root;
        this.secondView = bottomNavigation;
        this.thirdView = drawerLayout;
        this.fourthView = container;
        this.fifthView = nav;
        this.sixthView = main;
    }
}
