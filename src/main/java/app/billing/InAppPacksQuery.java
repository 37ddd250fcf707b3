/*
 * Second stage of loading the premium pack list: when invoked, it queries the two one-time
 * products, lifetime and lifetime_special_1, and returns Unit at once, because the query is
 * asynchronous. It carries the helper, the pack list shared with the subscription stage and the
 * LiveData returned by getIAPPacks. The same list object goes on to PurchaseQueryResultListener in
 * mode 0, together with a PacksResultCallback built from that LiveData and list.
 */
package app.billing;

import com.android.billingclient.api.QueryProductDetailsParams;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.PremiumPackItem;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

public final class InAppPacksQuery extends Lambda implements Function0 { // This is a Kotlin Lambda (anonymous function)

    public final BillingHelper helper;
    /**
     * Holds PremiumPackItem rows and is the same list object the subscription stage uses.
     */
    public final ArrayList<PremiumPackItem> purchases;
    public final MutableLiveData<List<PremiumPackItem>> result;

    public InAppPacksQuery(BillingHelper helper, ArrayList<PremiumPackItem> purchases, MutableLiveData<List<PremiumPackItem>> result) {
        super(0);
        this.helper = helper;
        this.purchases = purchases;
        this.result = result;
    }

    @Override
    public Object invoke() {
        BillingHelper helper = this.helper;
        ArrayList<PremiumPackItem> packs = this.purchases;
        PacksResultCallback callback = new PacksResultCallback(this.result, packs);
        Objects.requireNonNull(helper);
        QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[2];
        QueryProductDetailsParams.Product.Builder lifetimeProduct = QueryProductDetailsParams.Product.newBuilder();
        lifetimeProduct.setProductId("com.video_compressor_converter_lifetime");
        lifetimeProduct.setProductType("inapp");
        products[0] = lifetimeProduct.build();

        QueryProductDetailsParams.Product.Builder specialProduct = QueryProductDetailsParams.Product.newBuilder();
        specialProduct.setProductId("com.video_compressor_converter_lifetime_special_1");
        specialProduct.setProductType("inapp");
        products[1] = specialProduct.build();

        // Arrays.asList gives a fixed-size view backed by the array.
        List productList = Arrays.asList(products);
        QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
        paramsBuilder.setProductList(productList);
        QueryProductDetailsParams params = paramsBuilder.build();
        // Mode 0 here, against mode 1 for the subscription query.
        helper.billingClient.queryProductDetailsAsync(params, new PurchaseQueryResultListener(helper, packs, callback, 0));
        return Unit.INSTANCE;
    }


}
