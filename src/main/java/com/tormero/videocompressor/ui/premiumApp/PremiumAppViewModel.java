package com.tormero.videocompressor.ui.premiumApp;

import kotlin.jvm.internal.Intrinsics;
import android.support.v4.media.b_2;
import android.util.Log;

import app.billing.EventLogger;

import com.tormero.videocompressor.common.base.BaseViewModel;

public final class PremiumAppViewModel extends BaseViewModel {
    public boolean notHappyDialogShown;
    public EventLogger firebaseEventHelper;

    /**
     * Throws when the helper was never assigned instead of returning null.
     */
    public final EventLogger getFirebaseEventHelper() {
        EventLogger eventLogger = this.firebaseEventHelper;
        if (eventLogger != null) {
            return eventLogger;
        }
        Intrinsics.throwUninitializedPropertyAccessException("firebaseEventHelper");
        throw null;
    }

    /**
     * True only for non-premium users when notHappyDialogShown is false and the stored flag is
     * true; a missing flag counts as true.
     */
    public final boolean shouldShowNotHappyWithPriceDialog() {
        Log.e("PremiumAppViewModel", b_2.a("shouldShowNotHappyWithPriceEvent: isPremiumUser : ").append(isPremiumUser()).append(", cacheFlag : ").append(getPreferenceHelper().preferences.getBoolean("show_not_happy_with_price_dialog", true)).append(", shownValue : ").append(this.notHappyDialogShown).toString());
        return (isPremiumUser() || this.notHappyDialogShown || !getPreferenceHelper().preferences.getBoolean("show_not_happy_with_price_dialog", true)) ? false : true;
    }
}
