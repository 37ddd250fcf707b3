package com.tormero.videocompressor.ui.premiumApp.alreadyPremiumApp;

import com.tormero.videocompressor.common.base.BaseViewModel;
import com.tormero.videocompressor.models.ExistingPurchaseInfo;

/**
 * View model of the screen premium users see: the purchase the billing helper saved last.
 */
public final class AlreadyPremiumAppViewModel extends BaseViewModel {

    /**
     * Null while no purchase has been saved.
     */
    public final ExistingPurchaseInfo getExistingPurchaseInfo() {
        String json = appPrefs.preferences.getString("existing_purchase_info", null);
        return json == null ? null : appPrefs.getGson().fromJson(json, ExistingPurchaseInfo.class);
    }
}
