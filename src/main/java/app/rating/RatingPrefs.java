/*
 * Holds the rating tracker's SharedPreferences file and a single editor created up front, which
 * RatingPopup reuses for every flag it saves with commit().
 */
package app.rating;

import android.content.Context;
import android.content.SharedPreferences;

public final class RatingPrefs {

  public final SharedPreferences preferences;
  public final SharedPreferences.Editor editor;

  public RatingPrefs(Context context) {
    this.preferences = context.getSharedPreferences("rating_pop_up_tracker", Context.MODE_PRIVATE);
    this.editor = this.preferences.edit();
  }
}
