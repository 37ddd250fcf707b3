/*
 * Handles clicks on the home screen's cards, one listener per card, with the behaviour chosen by
 * an action code fixed at construction. Each click switches on that code and acts through the
 * HomeActivity. Depending on the code it opens a tool screen, composes a support email, dismisses
 * the battery warning, routes to a premium screen, sends the user to a store listing or system
 * settings, or opens a link. Codes 0 to 10 have their own branches, and most start activities
 * through the activity's Navigator, using its activity field as the launching context.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.home.HomeActivity;
import com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp.AlreadyPremiumAppActivity;

import java.util.Locale;



import app.common.Navigator;
import app.ui.binding.SettingsBinding;

public final class HomeClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    /**
     * Picks the branch in onClick; it is final, so a given listener always performs the same
     * action.
     */
    public final int action;

    public HomeClickListener(HomeActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View v) {
        switch (action){
            // Codes 0, 3, 4, 5 and 6 open a screen only when the storage check returns true. Otherwise
            // the click does nothing.
            case 0: {
                HomeActivity home = activity;
                if (home.getPermissionHelper().isStorageAvailable()) {
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    home.openFastCompression();
                    return;
                }
                return;
            }
            case 1: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Navigator navigator = home.getActivityNavigator();

                // Subject and body are filled with the app name and the device manufacturer, model
                // and SDK level. The mailto data means only apps that handle mailto links are
                // offered.
                String subject = "Email Support For " + navigator.activity.getString(R.string.app_name) + " 1.0.42 | (59)";
                String deviceName = Build.MODEL;
                String myModel = Build.MANUFACTURER;
                int myVersion = Build.VERSION.SDK_INT;
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                String text = "Hello, I am facing trouble with application run in background issue. My Device is " + myModel + " - " + deviceName + " and I am using Android " + myVersion;
                intent.putExtra(Intent.EXTRA_TEXT, text);
                String[] emailData = {"support@mail.example"};
                intent.putExtra(Intent.EXTRA_EMAIL, emailData);
                Uri data = Uri.parse("mailto:");
                intent.setData(data);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Wrapping the intent in a chooser lets the user pick the mail app on each click.
                Intent intent2 = Intent.createChooser(intent, "Mail Using");
                navigator.activity.startActivity(intent2);
                return;
            }
            case 2: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");
                // Stores the dismissal in preferences, then hides the warning card in the current
                // layout at once.
                home.getHomeViewModel().appPrefs.preferences.edit().putBoolean("hide_battery_optimization_warning", true).apply();
                CardView cardView = (CardView) ((SettingsBinding) home.getViewBindings().getHomeActivityLayout()).batteryOptimizationWarningCard.getRoot();
                cardView.setVisibility(View.GONE);
                return;
            }
            case 3: {
                HomeActivity home = activity;
                if (home.getPermissionHelper().isStorageAvailable()) {
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    home.openAdvanceCompression();
                    return;
                }
                return;
            }
            case 4: {
                HomeActivity home = activity;
                if (home.getPermissionHelper().isStorageAvailable()) {
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    home.openConvertFormat();
                    return;
                }
                return;
            }
            case 5: {
                HomeActivity home = activity;
                if (home.getPermissionHelper().isStorageAvailable()) {
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    home.openVideoToAudio();
                    return;
                }
                return;
            }
            case 6: {
                HomeActivity home = activity;
                if (home.getPermissionHelper().isStorageAvailable()) {
                    Intrinsics.checkNotNullParameter(home, "this$0");
                    home.openTrimVideo();
                    return;
                }
                return;
            }
            case 7: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");

                // Premium users see the already-premium screen instead of being offered the
                // purchase again.
                boolean isPremium = home.getHomeViewModel().isPremiumUser();
                Navigator navigator = home.getActivityNavigator();
                if (isPremium) {
                    Intent intent2 = new Intent(navigator.activity, AlreadyPremiumAppActivity.class);
                    navigator.activity.startActivity(intent2);
                } else {
                    navigator.openPremiumApp();
                }
                return;
            }
            case 8: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");
                Navigator navigator = home.getActivityNavigator();

                String packageName = "com.imagetopdf";
                try {
                    // Opens the listing in a store app first. When no activity handles the market
                    // scheme, ActivityNotFoundException is caught and the same listing is opened
                    // as a web URL.
                    Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName));
                    navigator.activity.startActivity(intent3);
                } catch (ActivityNotFoundException e) {
                    Intent intent4 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    navigator.activity.startActivity(intent4);
                }
                return;
            }
            case 9: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");

                Navigator navigator = home.getActivityNavigator();
                String packageName2 = "com.image_compressor";
                try {
                    // Same store-then-web fallback as code 8, for a different package id.
                    Intent intent5 = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName2));
                    navigator.activity.startActivity(intent5);
                } catch (ActivityNotFoundException e) {
                    Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName2));
                    // This URL's package id is built from packageName2, like the store link.
                    navigator.activity.startActivity(intent6);
                }
                return;
            }
            case 10: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");

                Navigator navigator = home.getActivityNavigator();
                String deviceName12 = Build.MODEL;
                String manu = Build.MANUFACTURER;
                Log.e("TAG", "openAllowBackgroundProcessingScreen: deviceName : " + deviceName12 + ", manufacturer : " + manu);
                Intrinsics.checkNotNullExpressionValue(manu, "manufacturer");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
                // The manufacturer is lowercased with the default locale so the comparison below
                // ignores letter case.
                String lowerCase = manu.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "this as java.lang.String).toLowerCase(locale)");
                Intent intent7 = null;
                // The two listed manufacturers get the battery-optimization exemption list; every
                // other device gets the battery saver screen.
                if (!Intrinsics.areEqual(lowerCase, "huawei") ? Intrinsics.areEqual(lowerCase, "samsung") : true) {
                    intent7 = new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                } else {
                    intent7 = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
                }
                // A device may lack these settings screens, so the intent starts only if the
                // package manager resolves an activity for it; otherwise the click does nothing
                // instead of throwing.
                ResolveInfo resolveActivity = navigator.activity.getPackageManager().resolveActivity(intent7, 0);
                if (resolveActivity != null) {
                    navigator.activity.startActivity(intent7);
                }
                return;
            }
            // Any code other than 0 to 10 opens the fixed video link in a viewer.
            default: {
                HomeActivity home = activity;
                Intrinsics.checkNotNullParameter(home, "this$0");

                Navigator navigator = home.getActivityNavigator();
                Intent intent8 = new Intent("android.intent.action.VIEW", Uri.parse("https://youtu.be/3t-pfc88gpw"));
                navigator.activity.startActivity(intent8);
                return;
            }
        }

    }
}
