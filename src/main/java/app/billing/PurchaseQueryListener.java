package app.billing;

import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;


import java.util.ArrayList;
import java.util.List;

/**
 * Mode 0 handles subscription purchases, then chains an "inapp" query in mode 1. Any other mode
 * handles in-app purchases and publishes the accumulated list.
 */
public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final int mode;
    public final BillingHelper helper;
    public final ArrayList purchases;
    public final MutableLiveData result;


    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List list) {
        switch (this.mode) {
            case 0: {
                // 处理订阅购买查询结果
                BillingHelper helper = this.helper;
                ArrayList purchases = this.purchases;
                MutableLiveData result = this.result;
                Log.e("BillingClientHelper", "getExistingPurchase: subscriptionPurchaseList : " + list);
                for (Purchase purchase : (List<Purchase>) list) {
                    String originalJson = purchase.getOriginalJson();
                    Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                    String signature = purchase.getSignature();
                    Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");
                    // A purchase counts only if its signature verifies and its state is 1
                    // (PURCHASED).
                    if (BillingHelper.verifySignature(helper, originalJson, signature) && purchase.getPurchaseState() == 1) {
                        purchases.add(purchase);
                        // This listener only ever sets premium to true; finding no purchase never
                        // clears the flag.
                        helper.getStorage().setPremium(true);
                        helper.saveExistingPurchase(purchase);
                    }
                }
                // 接着查询内购购买
                BillingClient billingClient = helper.billingClient;
                PurchaseQueryListener inAppListener = new PurchaseQueryListener(helper, purchases, result, 1);
                // The client answers even when it is not connected (with an error code and an empty
                // list), so the in-app step below always runs and result is always posted.
                billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("inapp").build(), inAppListener);
                return;
            }
            default: { // This case handles in-app purchases
                BillingHelper helper = this.helper;
                ArrayList purchases = this.purchases;
                MutableLiveData result = this.result;

                // Iterate through the list of in-app purchases
                for (Purchase purchase : (List<Purchase>) list) {
                    // Extract the purchase details

                    String originalJson = purchase.getOriginalJson();
                    Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                    String signature = purchase.getSignature();
                    Intrinsics.checkNotNullExpressionValue(signature, "purchase.signature");

                    // Verify the signature
                    boolean signatureValid = BillingHelper.verifySignature(helper, originalJson, signature);

                    // Check if the purchase is valid and active
                    if (signatureValid && purchase.getPurchaseState() == 1) { // PURCHASED state
                        // Add the purchase to your list
                        purchases.add(purchase);
                        // Set the user as premium
                        helper.getStorage().setPremium(true);
                        helper.saveExistingPurchase(purchase);
                    }
                }

                // Update the LiveData with the updated list of purchases
                result.postValue(purchases);
                return;
            }
        }
    }

    /**
     * Mode 0 is the subscription step; any other value is the in-app step.
     */
    public PurchaseQueryListener(BillingHelper billingHelper, ArrayList arrayList, MutableLiveData mutableLiveData, int i) {
        this.mode = i;
        this.helper = billingHelper;
        this.purchases = arrayList;
        this.result = mutableLiveData;
    }
}
