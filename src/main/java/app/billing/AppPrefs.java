package app.billing;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tormero.videocompressor.models.PremiumPackItem;
import com.tormero.videocompressor.models.VideoFile;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored settings and state in the "video_compressor_pref" preferences: premium state,
 * the cached premium packs, and the videos chosen in the picker for the next screen.
 */
public final class AppPrefs {

  public final SharedPreferences preferences;

  private final Gson gson = new Gson();

  public AppPrefs(Context context) {
    preferences = context.getSharedPreferences("video_compressor_pref", Context.MODE_PRIVATE);
  }

  public Gson getGson() {
    return gson;
  }

  public boolean isPremium() {
    return preferences.getBoolean("is_premium", false);
  }

  public void setPremium(boolean premium) {
    preferences.edit().putBoolean("is_premium", premium).apply();
  }

  /** Whether outputs of a free user get the watermark; on unless set off. */
  public boolean isWatermarkEnabled() {
    return preferences.getBoolean("is_watermark_enabled", true);
  }

  public List<PremiumPackItem> loadPremiumPacks() {
    List<PremiumPackItem> packs = gson.fromJson(preferences.getString("premium_packs", "[]"),
        new TypeToken<List<PremiumPackItem>>() {}.getType());
    return packs != null ? packs : new ArrayList<>();
  }

  /** Caches the premium packs the store reported, for loadPremiumPacks. */
  public void savePremiumPacks(List<PremiumPackItem> packs) {
    preferences.edit().putString("premium_packs", gson.toJson(packs)).apply();
  }

  /** Stores the chosen videos for the screen the picker opens next. */
  public void cacheVideoPaths(List<VideoFile> videos) {
    preferences.edit().putString("selected_videos_path", gson.toJson(videos)).commit();
  }

  public List<VideoFile> getSelectedVideos() {
    String json = preferences.getString("selected_videos_path", "");
    List<VideoFile> videos = json.isEmpty() ? null
        : gson.fromJson(json, new TypeToken<List<VideoFile>>() {}.getType());
    return videos != null ? videos : new ArrayList<>();
  }
}
