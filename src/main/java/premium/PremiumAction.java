/*
 * Runs one of three flows on the premium screen, picked by the int fixed at construction. The
 * purchase flow takes the adapter's selected pack, asks BillingHelper for that product's type and
 * builds a one-product QueryProductDetailsParams. It hands that to the billing client
 * asynchronously, and a BillingCallback gets the answer. The error flow notifies the activity,
 * then starts a suspending message task on the activity's lifecycle scope. The fallback flow
 * attaches a PremiumPacksObserver to the billing helper's pack LiveData, tied to the activity's
 * lifecycle.
 */
package premium;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.LifecycleOwnerKt;

import app.billing.BillingCallback;
import app.billing.BillingHelper;
import app.billing.EventLogger;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.common.collect.ImmutableList;
import com.tormero.videocompressor.models.PremiumPackItem;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppViewModel;
import compress.CoroutineHelpersKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import observers.PremiumPacksObserver;

import java.util.Objects;

/**
 * Runnable whose type picks the flow. 0 queries billing for the selected pack and 1 handles a
 * network failure. Any other value (billing ready) loads the packs into the list.
 */
public final class PremiumAction implements Runnable {

    /**
     * Only 0 and 1 have their own branches in run; every other value falls through to the default
     * branch.
     */
    public final int type;

    /**
     * Screen whose adapter, view model and billing helper every branch reads.
     */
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
                PremiumPackItem selectedItem = premiumAppActivity.getPremiumPackAdapter().findSelectedItem();
                // With no selected pack nothing happens: no query is built or sent.
                if (selectedItem != null) {
                    PremiumAppViewModel viewModel = premiumAppActivity.getViewModel();
                    Objects.requireNonNull(viewModel);
                    EventLogger eventLogger = viewModel.getFirebaseEventHelper();
                    new Bundle().putString("initPurchaseFlow", selectedItem.getId());
                    Context context = eventLogger.context;
                    Log.e("PremiumAppActivity", "initPurchaseFlow: with : " + selectedItem.getId());
                    BillingHelper billingHelper = premiumAppActivity.getBillingHelper();
                    String productId = selectedItem.getId();
                    Objects.requireNonNull(billingHelper);
                    Intrinsics.checkNotNullParameter(productId, "productId");
                    // The query needs both the id and a product type for the pack, and the billing
                    // helper derives the type from the id.
                    String productType = billingHelper.getProductType(productId);
                    // Query the product details for the selected pack
                    QueryProductDetailsParams.Product.Builder productBuilder = QueryProductDetailsParams.Product.newBuilder();
                    productBuilder.setProductId(productId);
                    productBuilder.setProductType(productType);
                    // The list holds only the selected product, so the response covers just that
                    // one pack.
                    ImmutableList<QueryProductDetailsParams.Product> productList = ImmutableList.of(productBuilder.build());
                    QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
                    paramsBuilder.setProductList(productList);
                    QueryProductDetailsParams params = paramsBuilder.build();
                    // The call returns at once and the result arrives later in a BillingCallback
                    // bound to the same billing helper, so run never waits for billing.
                    billingHelper.billingClient.queryProductDetailsAsync(params, new BillingCallback(billingHelper));
                }
                return;
            }
            case 1: {
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                // The UI is told about the error first. Then ShowInternetConnectionMessage is started
                // on the activity's lifecycle scope.
                premiumAppActivity.onInternetError();
                EventLogger eventLogger = premiumAppActivity.getViewModel().getFirebaseEventHelper();
                new Bundle().putBoolean("internetErrorWhilePurchasing", true);
                Context context = eventLogger.context;
                // The lambda ignores the coroutine scope and passes its continuation to execute,
                // so the message runs as a suspending call whose lifetime follows the activity.
                CoroutineHelpersKt.launchCoroutine(LifecycleOwnerKt.getLifecycleScope(premiumAppActivity), null, 0, (scope, continuation) -> new ShowInternetConnectionMessage(premiumAppActivity).execute((Continuation) continuation), 3, null);
                return;
            }
            default: {
                // Reached for any type other than 0 or 1.
                PremiumAppActivity premiumAppActivity = this.activity;
                int i = PremiumAppActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(premiumAppActivity, "this$0");
                // The packs reach the list through a PremiumPacksObserver.
                premiumAppActivity.getBillingHelper().getIAPPacks().observe(premiumAppActivity, new PremiumPacksObserver(premiumAppActivity));
                return;
            }
        }
    }

}
