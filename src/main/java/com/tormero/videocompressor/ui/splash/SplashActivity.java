package com.tormero.videocompressor.ui.splash;

import kotlin.LazyKt;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.tormero.videocompressor.R;
import com.tormero.videocompressor.ui.home.HomeActivity;

import app.billing.GsonProvider$Initializer;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splash screen that applies the saved night mode, shows the version label, then hands over to the
 * home screen after a short delay.
 */
public final class SplashActivity extends AppCompatActivity {
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        SharedPreferences sharedPreferences = getSharedPreferences("video_compressor_pref", 0);
        LazyKt.lazy(GsonProvider$Initializer.INSTANCE);
        // apply the saved night mode; 3 (the default) follows the system
        int theme = sharedPreferences.getInt("app_theme", 3);
        // Stored values other than 1, 2 and 3 leave the current night mode unchanged.
        if (theme == 1) {
            AppCompatDelegate.setDefaultNightMode(1);
        } else if (theme == 2) {
            AppCompatDelegate.setDefaultNightMode(2);
        } else if (theme == 3) {
            AppCompatDelegate.setDefaultNightMode(-1);
        }
        View findViewById = viewCache.get(Integer.valueOf(R.id.appVersionName));
        if(findViewById == null) {
            View findViewById2 = getDelegate().findViewById(R.id.appVersionName);
            findViewById = findViewById2;
            if(findViewById2 != null) {
                viewCache.put(Integer.valueOf(R.id.appVersionName), findViewById2);
            } else {
                findViewById = null;
            }
        }
        ((TextView) findViewById).setText("v1.0.42");
        // After 1000 ms the home screen opens, whether or not the user has touched anything.
        new Handler(Looper.getMainLooper()).postDelayed(() -> openHome(this), 1000L);
    }

    /**
     * Finishing the splash keeps Back on the home screen from returning here. A splash that a theme
     * change recreated is destroyed by then: only the one that shows opens Home.
     */
    public static void openHome(SplashActivity splashActivity) {
        if (splashActivity.isDestroyed()) return;
        splashActivity.startActivity(new Intent(splashActivity, HomeActivity.class));
        splashActivity.finish();
    }
}
