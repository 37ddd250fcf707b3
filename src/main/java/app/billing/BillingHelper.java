/*
 * Wraps a Google Play BillingClient for one Activity: it connects the client, loads the premium
 * pack price list and restores purchases the user already owns. Queries are only useful after
 * startConnection succeeds, and the only success signal is BillingListener.onBillingReady.
 * getIAPPacks queries three subscription products on the IO scope and hands InAppPacksQuery, which
 * queries two one-time products, to the result listener; buildPacks turns product details into
 * sorted PremiumPackItem rows. getExistingPurchase chains a subscription query and an in-app query
 * through PurchaseQueryListener, which checks each signature and records verified purchases in
 * AppPrefs; AppPrefs is created lazily from the activity.
 */
package app.billing;

import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.constants.IAPType;
import com.tormero.videocompressor.models.ExistingPurchaseInfo;
import com.tormero.videocompressor.models.PremiumPackItem;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;


import security.SignatureVerifier;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import compress.CoroutineHelpersKt;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class BillingHelper {

    /**
     * Nullable; the shown use checks it for null first, so a helper built without a listener still
     * connects but reports nothing.
     */
    public BillingListener listener;
    /**
     * Dispatcher scope on which getIAPPacks launches its query coroutine.
     */
    public final CoroutineScope ioScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
    public final CoroutineScope mainScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
    public final Activity activity;
    public BillingClient billingClient;
    /**
     * Kotlin lazy in its default synchronized mode: AppPrefsInitializer runs once, on the first
     * getStorage call, and the same AppPrefs is returned afterwards.
     */
    public final Lazy storageLazy = LazyKt.lazy(new AppPrefsInitializer());

    /**
     * 构造函数
     *
     * @param activity 需要购买的上下文
     * @param listener 购买流程的监听器
     */
    public BillingHelper(Activity activity, BillingListener listener) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Only the client is built here; no connection is made until startConnection is called.
        // Pending purchases are enabled for one-time products only.
        this.listener = listener;
        // 初始化计费客户端
        this.billingClient = BillingClient.newBuilder(activity).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).setListener(new BillingCallback(this)).build();
    }

    /**
     * 计费流程的监听器
     */
    public interface BillingListener {
        void onBillingError(int code);
        void onBillingReady();
        void onPurchaseCompleted(Purchase purchase);
    }


    /**
     * 启动连接
     */
    public final void startConnection() {
        // The client reports the setup result later through the listener below; without a Play
        // Store on the device that result is an error code.
        BillingClient billingClient = this.billingClient;
        // Setup outcome handler; a disconnect is ignored, so after the service drops nothing
        // reconnects until startConnection or refreshPurchases is called again.
        BillingClientStateListener listener = new BillingClientStateListener() {
            @Override
            public void onBillingServiceDisconnected() {
            }

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                Intrinsics.checkNotNullParameter(billingResult, "billingResult");
                // Response code 0 is the library's OK code; any other code is dropped here, so
                // onBillingError is not raised from this path and the caller simply never sees
                // onBillingReady.
                if (billingResult.getResponseCode() == 0) {
                    BillingListener billingListener = BillingHelper.this.listener;
                    if (billingListener != null) {
                        billingListener.onBillingReady();
                    }
                }
            }
        };
        billingClient.startConnection(listener);
    }

    /**
     * 保存现有的购买信息
     */
    public final void saveExistingPurchase(Purchase purchase) {
        // checkNotNullExpressionValue throws if the purchase has no order id, so such a purchase
        // aborts the save.
        String orderId = purchase.getOrderId();
        Intrinsics.checkNotNullExpressionValue(orderId, "purchase.orderId");
        long purchaseTime = purchase.getPurchaseTime();
        List<String> products = purchase.getProducts();
        // Only the first product of a purchase is kept; a purchase with no products is saved with
        // an empty product id.
        String productId = "";
        if (products.size() != 0) {
            Object firstProduct = products.get(0);
            Intrinsics.checkNotNullExpressionValue(firstProduct, "productList[0]");
            productId = (String) firstProduct;
        }
        ExistingPurchaseInfo existingPurchaseInfo = new ExistingPurchaseInfo(orderId, productId, purchaseTime, 0L);
        AppPrefs storage = getStorage();
        Objects.requireNonNull(storage);
        Intrinsics.checkNotNullParameter(existingPurchaseInfo, "existingPurchaseInfo");
        String json = storage.getGson().toJson(existingPurchaseInfo, ExistingPurchaseInfo.class);
        // Writes under one fixed key, so each call overwrites the previous record: after a
        // subscription and then a lifetime purchase are restored, only the lifetime one remains.
        // apply() writes to disk asynchronously.
        storage.preferences.edit().putString("existing_purchase_info", json).apply();
    }

    /**
     * 验证签名
     */
    public static final boolean verifySignature(BillingHelper helper, String signData, String signature) {
        Objects.requireNonNull(helper);
        // Defaults to false, so an IOException from the verifier reports the signature as invalid
        // instead of propagating.
        boolean valid = false;
        String publicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        // Refuses to run while the public key is still the template value
        if (StringsKt.contains(publicKey, "CONSTRUCT_YOUR", false)) {
            throw new RuntimeException("Please update your app's public key at: BASE_64_ENCODED_PUBLIC_KEY");
        }
        // A new SignatureVerifier per call; only IOException is caught, so any other exception
        // reaches the caller, which for restored purchases is PurchaseQueryListener.
        try {
            SignatureVerifier verifier = new SignatureVerifier();
            valid = verifier.verify(publicKey, signData, signature);
        } catch (IOException e) {
        }
        return valid;
    }

    /**
     * 构建购买包
     */
    public final void buildPacks(List<ProductDetails> details, ArrayList<PremiumPackItem> packs, IAPType selected) {
        // Appends one PremiumPackItem per ProductDetails to packs and then re-sorts the whole
        // list, including any items already in it, by position.
        Integer positionValue;
        Iterator<ProductDetails> it = details.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            ProductDetails next = it.next();

            String couponCodePrice;
            String productId = next.getProductId();
            Intrinsics.checkNotNullExpressionValue(productId, "productDetails.productId");
            // Only the monthly, half-yearly and yearly ids are read as subscriptions; every other
            // id, the three-month one included, is priced from its one-time offer and falls back
            // to N/A when it has none.
            if (isSubscription(productId)) {
                List<ProductDetails.SubscriptionOfferDetails> list = next.getSubscriptionOfferDetails();
                if (list != null && !list.isEmpty()) {
                    // Shows the formatted price of the first pricing phase of the first offer;
                    // other offers and later phases are ignored.
                    couponCodePrice = list.get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();
                    Intrinsics.checkNotNullExpressionValue(couponCodePrice, "pricingPhase.formattedPrice");
                } else {
                    couponCodePrice = "N/A";
                }
            } else {
                ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = next.getOneTimePurchaseOfferDetails();
                if (oneTimeOffer != null) {
                    couponCodePrice = oneTimeOffer.getFormattedPrice();
                    Intrinsics.checkNotNullExpressionValue(couponCodePrice, "oneTimePurchaseOfferDetails.formattedPrice");
                } else {
                    couponCodePrice = "N/A";
                }
            }

            String productId2 = next.getProductId();
            Intrinsics.checkNotNullExpressionValue(productId2, "productDetails.productId");
            String packTime;
            // Each case label is matched first and equals then confirms the exact id, so an id
            // that is not listed, or one whose hash collides with a listed id, gets an empty
            // period text.
            switch (productId2.hashCode()) {
                case 1754203726:
                    if (productId2.equals("com.video_compressor_converter_subs_yearly")) {
                        packTime = activity.getString(R.string.yearly_subs_time);
                        Intrinsics.checkNotNullExpressionValue(packTime, "activity.getString(R.string.yearly_subs_time)");
                        break;
                    }
                    packTime = "";
                    break;
                case 2098714322:
                    if (productId2.equals("com.video_compressor_converter_subs_half_yearly")) {
                        packTime = activity.getString(R.string.half_yearly_subs_time);
                        Intrinsics.checkNotNullExpressionValue(packTime, "activity.getString(R.string.half_yearly_subs_time)");
                        break;
                    }
                    packTime = "";
                    break;
                case 1078951113:
                    if (productId2.equals("com.video_compressor_converter_subs_monthly")) {
                        packTime = activity.getString(R.string.monthly_subs_time);
                        Intrinsics.checkNotNullExpressionValue(packTime, "activity.getString(R.string.monthly_subs_time)");
                        break;
                    }
                    packTime = "";
                    break;
                case 1598809745:
                    if (productId2.equals("com.video_compressor_converter_lifetime")) {
                        packTime = activity.getString(R.string.lifetime_subs_time);
                        Intrinsics.checkNotNullExpressionValue(packTime, "activity.getString(R.string.lifetime_subs_time)");
                        break;
                    }
                    packTime = "";
                    break;
                case -264255933:
                    if (productId2.equals("com.video_compressor_converter_subs_3_months")) {
                        packTime = activity.getString(R.string.three_months_subs_time);
                        Intrinsics.checkNotNullExpressionValue(packTime, "activity.getString(R.str…g.three_months_subs_time)");
                        break;
                    }
                    packTime = "";
                    break;
                default:
                    packTime = "";
                    break;
            }

            String packName = next.getTitle();
            Intrinsics.checkNotNullExpressionValue(packName, "productDetails.title");
            IAPType iapType;
            // Only four ids map to an IAPType; the three-month and lifetime_special_1 ids become
            // NONE.
            switch (productId2.hashCode()) {
                case 1754203726:
                    iapType = productId2.equals("com.video_compressor_converter_subs_yearly") ? IAPType.YEARLY : IAPType.NONE;
                    break;
                case 2098714322:
                    iapType = productId2.equals("com.video_compressor_converter_subs_half_yearly") ? IAPType.HALF_YEARLY : IAPType.NONE;
                    break;
                case 1078951113:
                    iapType = productId2.equals("com.video_compressor_converter_subs_monthly") ? IAPType.MONTHLY : IAPType.NONE;
                    break;
                case 1598809745:
                    iapType = productId2.equals("com.video_compressor_converter_lifetime") ? IAPType.LIFE_TIME : IAPType.NONE;
                    break;
                default:
                    iapType = IAPType.NONE;
                    break;
            }


            // Display order: monthly 1, three months 2, half-yearly 3, yearly 4, lifetime 5,
            // lifetime_special_1 6; an unknown id gets null here.
            switch (productId2.hashCode()) {
                case 233480701:
                    positionValue = productId2.equals("com.video_compressor_converter_lifetime_special_1") ? 6 : null;
                    break;
                case 1754203726:
                    positionValue = productId2.equals("com.video_compressor_converter_subs_yearly") ? 4 : null;
                    break;
                case 2098714322:
                    positionValue = productId2.equals("com.video_compressor_converter_subs_half_yearly") ? 3 : null;
                    break;
                case 1078951113:
                    positionValue = productId2.equals("com.video_compressor_converter_subs_monthly") ? 1 : null;
                    break;
                case 1598809745:
                    positionValue = productId2.equals("com.video_compressor_converter_lifetime") ? 5 : null;
                    break;
                case -264255933:
                    positionValue = productId2.equals("com.video_compressor_converter_subs_3_months") ? 2 : null;
                    break;
                default:
                    positionValue = null;
                    break;
            }
            // Unknown ids get -1, which sorts them ahead of every known pack.
            int position = positionValue != null ? positionValue.intValue() : -1;
            int discountPercent;
            // Fixed discount figure per id, with -1 for an unknown id; monthly has 0.
            switch (productId2.hashCode()) {
                case 233480701:
                    discountPercent = productId2.equals("com.video_compressor_converter_lifetime_special_1") ? 95 : -1;
                    break;
                case 1754203726:
                    discountPercent = productId2.equals("com.video_compressor_converter_subs_yearly") ? 75 : -1;
                    break;
                case 2098714322:
                    discountPercent = productId2.equals("com.video_compressor_converter_subs_half_yearly") ? 50 : -1;
                    break;
                case 1078951113:
                    discountPercent = productId2.equals("com.video_compressor_converter_subs_monthly") ? 0 : -1;
                    break;
                case 1598809745:
                    discountPercent = productId2.equals("com.video_compressor_converter_lifetime") ? 85 : -1;
                    break;
                case -264255933:
                    discountPercent = productId2.equals("com.video_compressor_converter_subs_3_months") ? 20 : -1;
                    break;
                default:
                    discountPercent = -1;
                    break;
            }
            // The selected flag is true when the pack's IAPType equals the one passed in; the last
            // argument is true only for lifetime_special_1.
            packs.add(new PremiumPackItem(productId2, packName, packTime, couponCodePrice, iapType, iapType == selected, position, false, discountPercent, Intrinsics.areEqual(productId2, "com.video_compressor_converter_lifetime_special_1")));
        }
        // Sorts ascending by position; the sort is stable, so equal positions keep their insertion
        // order. Example: details for yearly then monthly give positions 4 and 1 and end up as
        // monthly, yearly.
        if (packs.size() > 1) {
            CollectionsKt.sortWith(packs, new PackPositionComparator());
        }
    }

    /**
     * Coroutine body for getIAPPacks: it only starts the subscription product query and returns at
     * once, so results reach result later through the billing library's callback.
     */
    @DebugMetadata(c = "com.tormero.videocompressor.helper.BillingClientHelper$getIAPPacks$1", f = "BillingClientHelper.kt", l = {}, m = "invokeSuspend")
    final class IapPacksCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
        // LiveData returned by getIAPPacks; it is handed on through InAppPacksQuery to the in-app
        // stage.
        private final MutableLiveData<List<PremiumPackItem>> result;

        IapPacksCoroutine(MutableLiveData<List<PremiumPackItem>> result, Continuation<? super IapPacksCoroutine> continuation) {
            super(2, (Continuation) continuation);
            this.result = result;
        }

        @Override
        public final Object invoke(Object scope, Object continuation) {
            // A fresh instance per invocation; invokeSuspend then runs straight through, because
            // it never suspends.
            IapPacksCoroutine coroutine = new IapPacksCoroutine(result, (Continuation) continuation);
            return coroutine.invokeSuspend(Unit.INSTANCE);
        }

        @Override
        public final Object invokeSuspend(Object value) {
            // Rethrows if the coroutine was resumed with a failure.
            ResultKt.throwOnFailure(value);
            // This one list is shared by the subscription stage and, through InAppPacksQuery, the
            // in-app stage.
            ArrayList<PremiumPackItem> purchases = new ArrayList<>();
            BillingHelper helper = BillingHelper.this;
            InAppPacksQuery inAppQuery = new InAppPacksQuery(helper, purchases, result);
            Objects.requireNonNull(helper);
            // The three subscription products, all of type subs; the one-time products are left to
            // InAppPacksQuery.
            QueryProductDetailsParams.Product[] products = new QueryProductDetailsParams.Product[3];
            QueryProductDetailsParams.Product.Builder monthlyProduct = QueryProductDetailsParams.Product.newBuilder();
            monthlyProduct.setProductId("com.video_compressor_converter_subs_monthly");
            monthlyProduct.setProductType("subs");
            products[0] = monthlyProduct.build();
            QueryProductDetailsParams.Product.Builder halfYearlyProduct = QueryProductDetailsParams.Product.newBuilder();
            halfYearlyProduct.setProductId("com.video_compressor_converter_subs_half_yearly");
            halfYearlyProduct.setProductType("subs");
            products[1] = halfYearlyProduct.build();
            QueryProductDetailsParams.Product.Builder yearlyProduct = QueryProductDetailsParams.Product.newBuilder();
            yearlyProduct.setProductId("com.video_compressor_converter_subs_yearly");
            yearlyProduct.setProductType("subs");
            products[2] = yearlyProduct.build();
            List productList = Arrays.asList(products);
            QueryProductDetailsParams.Builder paramsBuilder = QueryProductDetailsParams.newBuilder();
            paramsBuilder.setProductList(productList);
            QueryProductDetailsParams params = paramsBuilder.build();
            // The query is asynchronous; its reply goes to PurchaseQueryResultListener in mode 1,
            // which also receives the shared list and the in-app follow-up step.
            helper.billingClient.queryProductDetailsAsync(params, new PurchaseQueryResultListener(helper, purchases, inAppQuery, 1));
            return Unit.INSTANCE;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
            return (Continuation<Unit>) (Continuation) new IapPacksCoroutine(result, (Continuation) continuation);
        }
    }

    /**
     * 询获取内部包
     */
    public final LiveData<List<PremiumPackItem>> getIAPPacks() {
        MutableLiveData<List<PremiumPackItem>> result = new MutableLiveData<>();
        // Starts the query on the IO scope and returns result at once; observers see nothing until
        // a value is posted.
        CoroutineHelpersKt.launchCoroutine(ioScope, null, 0, new IapPacksCoroutine(result, null), 3, null);
        return result;
    }

    /**
     * 刷新购买: (re)connects the client. Once it is ready, onBillingReady lets the screen fetch the
     * packs and the existing purchases; with no Play Store it never becomes ready.
     */
    public final void refreshPurchases() {
        startConnection();
    }

    /**
     * 查询现有购买: owned subscriptions first, then in-app purchases (PurchaseQueryListener chains
     * the two queries). The purchases that pass the signature check are posted to the returned
     * LiveData, and each of them marks the user premium.
     */
    public final LiveData<List<Purchase>> getExistingPurchase() {
        MutableLiveData<List<Purchase>> result = new MutableLiveData<>();
        // A fresh list per call is passed along both stages, and mode 0 marks the subscription
        // stage.
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build(), new PurchaseQueryListener(this, new ArrayList(), result, 0));
        return result;
    }

    /**
     * 获取产品类型
     */
    public final String getProductType(String productId) {
        int hashCode = productId.hashCode();
        // Returns subs only for the monthly, half-yearly and yearly ids, matching isSubscription;
        // each hash branch still checks equals, so the three-month or lifetime id, for example,
        // yields inapp.
        return (hashCode == 1754203726 ? !productId.equals("com.video_compressor_converter_subs_yearly") : hashCode == 2098714322 ? !productId.equals("com.video_compressor_converter_subs_half_yearly") : hashCode != 1078951113 || !productId.equals("com.video_compressor_converter_subs_monthly")) ? "inapp" : "subs";
    }


    /**
     * 判断是否为订阅
     */
    public final boolean isSubscription(String productId) {
        // areEqual is null-safe, so a null id simply yields false.
        return Intrinsics.areEqual(productId, "com.video_compressor_converter_subs_monthly")
                || Intrinsics.areEqual(productId, "com.video_compressor_converter_subs_half_yearly")
                || Intrinsics.areEqual(productId, "com.video_compressor_converter_subs_yearly");
    }

    public final AppPrefs getStorage() {
        return (AppPrefs) storageLazy.getValue();
    }

    /**
     * 延迟创建本地存储
     */
    private class AppPrefsInitializer extends Lambda implements Function0 {
        AppPrefsInitializer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new AppPrefs(BillingHelper.this.activity);
        }
    }


}
