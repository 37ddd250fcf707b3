/*
 * Stores purchase state for the home screen in the shared app preferences held by BaseViewModel,
 * and exposes an event logger that must be assigned before anything reads it.
 */
package com.tormero.videocompressor.ui.home;

import kotlin.jvm.internal.Intrinsics;
import com.tormero.videocompressor.common.base.BaseViewModel;

import app.billing.EventLogger;


public final class HomeViewModel extends BaseViewModel {

  public EventLogger firebaseEventHelper;

  /**
   * Throws Kotlin's uninitialized-property exception instead of returning null when the field was
   * never assigned.
   */
  public final EventLogger getFirebaseEventHelper() {
    EventLogger helper = this.firebaseEventHelper;
    if (helper == null) {
      Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
      throw null;
    }

    return helper;
  }

  public final void setPremium(boolean premium) {
    appPrefs.setPremium(premium);
  }

  /** Keeps the product id of a completed purchase; the premium screen reads it back. */
  public final void savePurchasedSku(String sku) {
    appPrefs.preferences.edit().putString("purchased_sku_id", sku).apply();
  }

  /**
   * apply() updates the in-memory preferences at once and writes to disk in the background, so a
   * read right after this call already sees the new token.
   */
  public final void setPurchaseToken(String purchaseToken) {
    appPrefs.preferences.edit().putString("purchase_token", purchaseToken).apply();
  }
}
