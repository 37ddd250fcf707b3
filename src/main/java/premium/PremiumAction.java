package premium;

import a8.p_2;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import app.billing.BillingCallback;
import app.billing.BillingHelper;
import app.billing.EventLogger;
import com.tormero.videocompressor.models.PremiumPackItem;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * Runnable whose type picks the flow. 0 queries billing for the selected pack and 1 handles a
 * network failure. Any other value launches the in-app pack purchase.
 */
public final class PremiumAction implements Runnable {

    public final int type;

    public final PremiumAppActivity activity;

    public PremiumAction(PremiumAppActivity premiumAppActivity, int type) {
        this.type = type;
        this.activity = premiumAppActivity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                PremiumPackItem selectedItem = premiumAppActivity.getPackAdapter().findSelectedItem();
                // With no pack selected, nothing is queried and the run ends silently.
                if (selectedItem != null) {
                    PremiumAppViewModel viewModel = premiumAppActivity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    EventLogger eventLogger = viewModel.getEventLogger();
                    new Bundle().putString("initPurchaseFlow", selectedItem.getId());
                    Context context = eventLogger.context;
                    Log.e("PremiumAppActivity", "initPurchaseFlow: with : " + selectedItem.getId());
                    BillingHelper billingHelper = premiumAppActivity.getBillingHelper();
                    String productId = selectedItem.getId();
                    Objects.requireNonNull(billingHelper);
                    Intrinsics.checkNotNullParameter(productId, "productId");
                    // The product type is looked up per id and sent with the id in the
                    // product-details query.
                    String productType = billingHelper.getProductType(productId);
                    // Query the product details for the selected pack
                    a2.k_2.b_2.a_2 productBuilder = new a2.k_2.b_2.a_2();
                    productBuilder.a = productId;
                    productBuilder.b = productType;
                    p_2 productList = p_2.w(productBuilder.a());
                    a2.k_2.a_2 paramsBuilder = new a2.k_2.a_2();
                    paramsBuilder.a(productList);
                    a2.k_2 params = new a2.k_2(paramsBuilder);
                    // The query result arrives asynchronously in BillingCallback, so the purchase
                    // continues there rather than after this call.
                    billingHelper.billingClient.a(params, new BillingCallback(billingHelper, 1));
                }
                return;
            }
            case 1: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                // The UI is told about the error first. Then InternetErrorTask is started on the
                // activity's coroutine scope.
                premiumAppActivity.onInternetError();
                EventLogger eventLogger = premiumAppActivity.getViewModel().getEventLogger();
                new Bundle().putBoolean("internetErrorWhilePurchasing", true);
                Context context = eventLogger.context;
                ta.e_2.h(premiumAppActivity.coroutineScope, null, 0, new InternetErrorTask(premiumAppActivity, null), 3, null);
                return;
            }
            default: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                // The purchase result comes back through the activity's purchaseLauncher.
                premiumAppActivity.getBillingHelper().getIAPPacks().launchPurchase(premiumAppActivity, premiumAppActivity.purchaseLauncher);
                return;
            }
        }
    }

}
