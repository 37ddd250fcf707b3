package com.tormero.videocompressor.common.base;

import androidx.lifecycle.ViewModel;

import app.billing.AppPrefs;

import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * Base of the app's view models: the app's preferences (set by the view model component) and a
 * background scope for the model's work, cancelled when the model is cleared.
 */
public class BaseViewModel extends ViewModel {

  public AppPrefs appPrefs;

  public final CoroutineScope coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

  public final boolean isPremiumUser() {
    return appPrefs.isPremium();
  }

  /** The remove-watermark upsell applies to a free user while watermarking is on. */
  public final boolean shouldShowRemoveWatermarkDialog() {
    return !appPrefs.isPremium() && appPrefs.isWatermarkEnabled();
  }

  /** Caches the premium packs the store reported (the premium screen shows them from the cache). */
  public final void setIapPacks(List<PremiumPackItem> packs) {
    appPrefs.savePremiumPacks(packs);
  }

  @Override
  protected void onCleared() {
    CoroutineScopeKt.cancel(coroutineScope, null);
    super.onCleared();
  }
}
