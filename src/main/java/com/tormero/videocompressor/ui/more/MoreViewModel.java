/*
 * Saves the chosen theme code as an int under the app_theme preference key.
 */
package com.tormero.videocompressor.ui.more;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class MoreViewModel extends BaseViewModel {
   public final void saveTheme(int mode) {
      this.appPrefs.preferences.edit().putInt("app_theme", mode).apply();
   }
}
