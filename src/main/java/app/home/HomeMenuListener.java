/*
 * Serves as the item listener for the home screen's bottom bar and drawer, and as a lifecycle
 * Observer for purchase data, with the role picked by the action code. For item selection, code 0
 * handles the bottom bar and any other code the drawer. For observed values, code 2 stores the
 * in-app product list, and any other code treats the list as the user's purchases. Each branch
 * works through the HomeActivity, its Navigator and its view model.
 */
package app.home;

import android.content.Intent;
import android.util.Log;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;

import com.tormero.videocompressor.ui.more.AboutAppActivity;
import com.google.android.material.navigation.NavigationView;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.common.base.BaseViewModel;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.more.MoreActivity;
import com.tormero.videocompressor.ui.more.openSourceLibraryAttribution.OpenSourceLibraryAttributionActivity;

import java.util.Collection;
import java.util.List;

import com.google.android.material.navigation.NavigationBarView;

import kotlin.jvm.internal.Intrinsics;

import app.common.Navigator;
import app.media.InfoDialog;

public final class HomeMenuListener implements NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener, Observer {

    public final HomeActivity activity;
    public final int action;

    public HomeMenuListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        switch (action){
            case 0: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");
                boolean handled;
                Intrinsics.checkNotNullParameter(item, "it");
                int itemId = item.getItemId();
                // Only the more and output items are handled; any other id returns false, which
                // tells the bottom bar not to mark that item as selected.
                if (itemId != R.id.moreMenu) {
                    if (itemId != R.id.outputMenu) {
                        handled = false;
                    } else {
                        home.openOutputScreen();
                        handled = true;
                    }
                } else {
                    Navigator navigator = home.getActivityNavigator();
                    Intent intent = new Intent(navigator.activity, MoreActivity.class);
                    navigator.activity.startActivity(intent);
                    handled = true;
                }
                return handled;
            }
            default: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intrinsics.checkNotNullParameter(item, "it");

                // Each drawer item opens its screen, dialog or external action; unknown ids do
                // nothing here.
                switch (item.getItemId()) {
                    case R.id.nav_about_app: {
                        Navigator navigator = home.getActivityNavigator();
                        Intent intent3 = new Intent(navigator.activity, AboutAppActivity.class);
                        navigator.activity.startActivity(intent3);
                        break;
                    }
                    case R.id.nav_email_support:
                        home.getActivityNavigator().emailSupport();
                        break;
                    case R.id.nav_licence_attribute: {
                        Navigator navigator = home.getActivityNavigator();
                        Intent intent2 = new Intent(navigator.activity, OpenSourceLibraryAttributionActivity.class);
                        navigator.activity.startActivity(intent2);
                        break;
                    }
                    case R.id.nav_output_menu:
                        home.openOutputScreen();
                        break;
                    case R.id.nav_premium_version_menu:
                        home.getActivityNavigator().openPremiumApp();
                        break;
                    case R.id.nav_privacy_policy:
                        InfoDialog dialog = new InfoDialog(home);
                        dialog.showPrivacyPolicy();
                        break;
                    case R.id.nav_rate:
                        home.getActivityNavigator().openPlayStore();
                        break;
                    case R.id.nav_share:
                        home.getActivityNavigator().shareApp();
                        break;
                    default:
                        break;
                }
                DrawerLayout drawerLayout = (DrawerLayout) home.getViewBindings().getDrawerLayout();
                // 8388611 is Gravity.START, so the start-edge drawer slides closed after every
                // selection. Returning true marks the item handled even for unknown ids.
                drawerLayout.closeDrawer(8388611, true);

                return true;
            }
        }
    }

    @Override
    public void onChanged(Object o) {
        switch (this.action){
            case 2: {
                HomeActivity home = activity;
                // The observed value is cast to List without a check, so the LiveData feeding this
                // observer must emit lists.
                List it = (List) o;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Log.e("HomeActivity", "fetchIAPPacksAndExistingPurchases: iapPacks : " + it);

                BaseViewModel homeViewModel = home.getHomeViewModel();
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Hands the product list, after logging it, to the view model.
                homeViewModel.setIapPacks(it);
                return;
            }
            default: {
                HomeActivity home = activity;
                Collection it = (List) o;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // Any purchase marks the user premium; an empty list clears premium and resets the
                // stored purchase token.
                boolean isNotEmpty = !it.isEmpty();
                home.getHomeViewModel().setPremium(isNotEmpty);
                if (!isNotEmpty) {
                    home.getHomeViewModel().setPurchaseToken("");
                }
                return;
            }
        }
    }
}
