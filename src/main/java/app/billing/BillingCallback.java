package app.billing;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.Collections;
import java.util.List;

/**
 * The billing client's callbacks for one BillingHelper: the client's purchases-updated listener,
 * and the answer to the product-details query for the pack the user chose, which opens the
 * store's purchase screen for it. Failures reach the helper's BillingListener as onBillingError.
 */
public final class BillingCallback implements PurchasesUpdatedListener, ProductDetailsResponseListener {

    public final BillingHelper helper;

    public BillingCallback(BillingHelper helper) {
        this.helper = helper;
    }

    /**
     * A finished purchase counts only if its signature verifies and its state is 1 (PURCHASED),
     * as for the existing purchases; it is saved and handed to onPurchaseCompleted on the UI thread.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                if (BillingHelper.verifySignature(helper, purchase.getOriginalJson(), purchase.getSignature()) && purchase.getPurchaseState() == 1) {
                    helper.saveExistingPurchase(purchase);
                    helper.activity.runOnUiThread(new PurchaseCompletedTask(helper, purchase));
                }
            }
        } else if (helper.listener != null) {
            helper.listener.onBillingError(billingResult.getResponseCode());
        }
    }

    /**
     * Subscriptions are bought with their first offer.
     */
    @Override
    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
        if (billingResult.getResponseCode() == 0 && !productDetailsList.isEmpty()) {
            ProductDetails productDetails = productDetailsList.get(0);
            BillingFlowParams.ProductDetailsParams.Builder params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetails);
            List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
            if (offers != null && !offers.isEmpty()) {
                params.setOfferToken(offers.get(0).getOfferToken());
            }
            BillingFlowParams flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(Collections.singletonList(params.build())).build();
            helper.billingClient.launchBillingFlow(helper.activity, flowParams);
        } else if (helper.listener != null) {
            helper.listener.onBillingError(billingResult.getResponseCode());
        }
    }
}
