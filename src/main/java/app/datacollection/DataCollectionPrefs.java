/*
 * Works out whether data collection starts enabled, reading a per-key preferences file through a
 * context chosen by API level. The constructor names the file from persistenceKey, keeps the
 * helper and computes dataCollectionEnabled once, so later changes to the stored value or manifest
 * do not update the field.
 */
package app.datacollection;

import a9.c_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

public class DataCollectionPrefs {

  public final Context context;
  public final SharedPreferences preferences;
  public final c_2 dataCollectionHelper;
  public boolean dataCollectionEnabled;

  public DataCollectionPrefs(Context ctx, String persistenceKey, c_2 dataCollectionHelper) {
    // On API 24+ the preferences live in device-protected storage.
    int sdkInt = Build.VERSION.SDK_INT;
    if (sdkInt >= 24) {
      Object compatState = a0.a_2.a;
      if (sdkInt >= 24) {
        ctx = a0.a_2.e_2.a(ctx);
      } else {
        ctx = null;
      }
    }
    this.context = ctx;
    // The file name is the fixed prefix plus persistenceKey: for example, key abc gives
    // com.google.firebase.common.prefs:abc, and a null key appends the text null.
    this.preferences = ctx.getSharedPreferences(
        "com.google.firebase.common.prefs:" + persistenceKey,
        Context.MODE_PRIVATE
    );
    this.dataCollectionHelper = dataCollectionHelper;
    this.dataCollectionEnabled = isDataCollectionDefaultEnabled();
  }

  /**
   * Order of precedence: a stored preference, then manifest meta-data under the same key, then
   * true. For example, nothing stored and meta-data false gives false.
   */
  private boolean isDataCollectionDefaultEnabled() {
    if (this.preferences.contains("firebase_data_collection_default_enabled")) {
      return this.preferences.getBoolean("firebase_data_collection_default_enabled", true);
    }
    try {
      PackageManager packageManager = this.context.getPackageManager();
      if (packageManager != null) {
        // Flag 128 is GET_META_DATA, which is needed for metaData to be filled in.
        ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.context.getPackageName(), 128);
        if (applicationInfo != null) {
          Bundle bundle = applicationInfo.metaData;
          if (bundle != null && bundle.containsKey("firebase_data_collection_default_enabled")) {
            return applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
          }
        }
      }
    } catch (PackageManager.NameNotFoundException ignored) {
    }
    // Also reached when the package lookup throws NameNotFoundException, which is swallowed.
    return true;
  }
}
