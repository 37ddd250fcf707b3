package app.billing;

import kotlin.jvm.internal.Intrinsics;
import a2.BillingClient;
import a2.BillingClientImpl;
import a2.BillingResult;
import a2.PurchasesResponseListener;
import a2.m_2;
import a2.n_2;
import a2.s_2;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;

import f6.r_2;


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
                    String originalJson = purchase.a;
                    Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                    String signature = purchase.b;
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
                BillingClientImpl client = (BillingClientImpl) billingClient;
                BillingResult queryResult;
                // When the client is not ready, or the query cannot be scheduled, the in-app step
                // below still runs. This way result is always posted.
                if (!client.isReady()) {
                    queryResult = s_2.j;
                } else if (TextUtils.isEmpty("inapp")) {
                    f6.i_2.f("BillingClient", "Please provide a valid product type.");
                    queryResult = s_2.e;
                } else {
                    // Gives the query a 30 s timeout. A non-null return means the query was
                    // scheduled and inAppListener will be called asynchronously.
                    if (client.g(new m_2(client, "inapp", inAppListener), 30000L, new n_2(inAppListener), client.c()) != null) {
                        return;
                    }
                    queryResult = client.e();
                }
                f6.h_2 defaultList = r_2.p;
                inAppListener.onQueryPurchasesResponse(queryResult, f6.b_2.s);
                return;
            }
            default: { // This case handles in-app purchases
                BillingHelper helper = this.helper;
                ArrayList purchases = this.purchases;
                MutableLiveData result = this.result;

                // Iterate through the list of in-app purchases
                for (Purchase purchase : (List<Purchase>) list) {
                    // Extract the purchase details

                    String originalJson = purchase.a;
                    Intrinsics.checkNotNullExpressionValue(originalJson, "purchase.originalJson");
                    String signature = purchase.b;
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
                result.j(purchases);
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
