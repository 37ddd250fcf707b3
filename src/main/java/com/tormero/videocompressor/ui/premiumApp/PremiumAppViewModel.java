/*
 * Decides whether a not-happy-with-price dialog may appear, and writes the premium flag and the
 * purchased SKU to shared preferences through appPrefs.
 */
package com.tormero.videocompressor.ui.premiumApp;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.billing.EventLogger;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class PremiumAppViewModel extends BaseViewModel {
    public boolean notHappyDialogShown;
    public EventLogger firebaseEventHelper;

    public final EventLogger getFirebaseEventHelper() {
        // Throws UninitializedPropertyAccessException if the logger was never injected, instead of
        // returning null.
        EventLogger eventLogger = this.firebaseEventHelper;
        if (eventLogger != null) {
            return eventLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
        throw null;
    }

    public final boolean shouldShowNotHappyWithPriceDialog() {
        Log.e("PremiumAppViewModel", new StringBuilder().append("shouldShowNotHappyWithPriceEvent: isPremiumUser : ").append(isPremiumUser()).append(", cacheFlag : ").append(appPrefs.preferences.getBoolean("show_not_happy_with_price_dialog", true)).append(", shownValue : ").append(this.notHappyDialogShown).toString());
        // Returns true only when the user is not premium, notHappyDialogShown is false, and
        // show_not_happy_with_price_dialog is true or absent. Example: a non-premium user, dialog
        // not shown, flag unset gives true. The preceding Log.e runs on every call.
        return (isPremiumUser() || this.notHappyDialogShown || !appPrefs.preferences.getBoolean("show_not_happy_with_price_dialog", true)) ? false : true;
    }

    public final boolean isAlreadyPremium() {
        return isPremiumUser();
    }

    /**
     * A completed purchase makes the user premium.
     */
    public final void setPurchaseComplete(boolean complete) {
        appPrefs.setPremium(complete);
    }

    public final void setPurchasedSku(String sku) {
        // apply() writes asynchronously and replaces any earlier SKU, and a null sku removes the
        // key.
        appPrefs.preferences.edit().putString("purchased_sku_id", sku).apply();
    }
}
