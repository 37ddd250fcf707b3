package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.tormero.videocompressor.constants.IAPType;
import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * One step of BillingHelper.getIAPPacks: adds the products the query returned to the shared pack
 * list, then runs the next step. Mode 1 is the subscription step, mode 0 the in-app step; both
 * do the same (pre-selecting the yearly pack), so the mode is not kept. An error answer comes
 * with an empty list, so nothing is added.
 */
public final class PurchaseQueryResultListener implements ProductDetailsResponseListener {

    public final BillingHelper helper;
    public final ArrayList<PremiumPackItem> packs;
    public final Function0 next;

    public PurchaseQueryResultListener(BillingHelper helper, ArrayList<PremiumPackItem> packs, Function0 next, int mode) {
        this.helper = helper;
        this.packs = packs;
        this.next = next;
    }

    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        helper.buildPacks(productDetailsList, packs, IAPType.YEARLY);
        next.invoke();
    }
}
