/*
 * Reads a package name and a numeric id from the launching intent, hands them to DownloadLauncher
 * to open a download page (with or without a backup string), and closes itself.
 */
package com.ss.android.downloadlib.activity;

import android.content.Intent;
import android.text.TextUtils;

import evrato.ActivityUtils;
import evrato.DownloadLauncher;
import evrato.Logger;
import evrato.SettingsManager;

public class JumpKllkActivity extends TTDelegateActivity {

    @Override
    public void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.getInstance().log("handleIntent is null");
        } else {
            String packageName = intent.getStringExtra("p");
            long id = intent.getLongExtra("id", 0);

            // Both extras are required, and getLongExtra returns 0 when "id" is absent, so a
            // missing id and an explicit 0 are rejected alike.
            if (TextUtils.isEmpty(packageName) || id == 0) {
                Logger.getInstance().log("getPackage or id is null");
                ActivityUtils.finishActivity(this);
                return;
            }

            boolean isLaunchFailed = intent.getBooleanExtra("dl", false);
            String backup = intent.getStringExtra("bk");
            // The backup path runs only when "dl" is true and "bk" is non-empty; in every other
            // case the "ab" setting chooses the call.
            if ((!isLaunchFailed) || TextUtils.isEmpty(backup)) {
                int useAllLaunchIntent = SettingsManager.getSettings().optInt("ab", 0);
                DownloadLauncher.openDownloadPage(this, packageName, id, useAllLaunchIntent == 1);
                // With "ab" equal to 1 the activity stays open here, but onPause still finishes it
                // once it leaves the foreground.
                if (useAllLaunchIntent != 1) {
                    ActivityUtils.finishActivity(this);
                }
                return;
            } else {
                DownloadLauncher.openDownloadPageWithBackup(this, packageName, id, backup, true);
            }
        }

        ActivityUtils.finishActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ActivityUtils.finishActivity(this);
    }
}
