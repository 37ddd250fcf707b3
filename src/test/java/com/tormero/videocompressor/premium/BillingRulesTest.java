/*
 * Checks two billing rules: how BillingHelper turns the store's product details into premium
 * packs, and that a purchase the store reports is neither saved nor made premium while it cannot
 * be verified. The product, purchase and result helpers build billing library objects from JSON
 * and response codes, so the tests can hand them straight to the helper and its callbacks. The
 * second test first opens the premium screen and taps continue so the purchase sheet exists. It
 * then drives BillingCallback and PurchaseQueryListener directly, idling the main looper after
 * each call so the posted UI work runs before the assertions.
 */
package com.tormero.videocompressor.premium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.test.core.app.ApplicationProvider;

import app.billing.AppPrefs;
import app.billing.BillingCallback;
import app.billing.BillingHelper;
import app.billing.PurchaseQueryListener;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.tormero.videocompressor.R;
import com.tormero.videocompressor.TestDevice;
import com.tormero.videocompressor.constants.IAPType;
import com.tormero.videocompressor.models.PremiumPackItem;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The billing rules: store products to packs, and what counts as bought. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BillingRulesTest {

  /**
   * Rebuilt for each test on the application context. The second test reads it to see whether
   * premium or a purchase was stored.
   */
  private AppPrefs prefs;

  @Before
  public void setUp() throws Exception {
    TestDevice.setUp();
    prefs = new AppPrefs(ApplicationProvider.getApplicationContext());
  }

  /** A product as the store describes it (its JSON); the library builds these only from the store's answer. */
  private static ProductDetails product(String id, String type, String price) throws Exception {
    // Products of type "subs" get one subscription offer with a single monthly pricing phase, and
    // any other type gets a one-time offer. Only formattedPrice varies, since priceAmountMicros is
    // 1 in both branches, so the tests compare prices by their formatted strings.
    String offer = type.equals("subs")
        ? "\"subscriptionOfferDetails\":[{\"offerIdToken\":\"token\",\"basePlanId\":\"base\",\"offerTags\":[],"
            + "\"pricingPhases\":[{\"priceAmountMicros\":1,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price
            + "\",\"billingPeriod\":\"P1M\",\"recurrenceMode\":1}]}]"
        : "\"oneTimePurchaseOfferDetails\":{\"priceAmountMicros\":1,\"priceCurrencyCode\":\"USD\",\"formattedPrice\":\"" + price + "\"}";
    // The String constructor is not public, so reflection with setAccessible reaches it. The
    // product's title is its id plus " (app)", and its name is the bare id.
    Constructor<ProductDetails> json = ProductDetails.class.getDeclaredConstructor(String.class);
    json.setAccessible(true);
    return json.newInstance("{\"productId\":\"" + id + "\",\"type\":\"" + type + "\",\"title\":\"" + id + " (app)\","
        + "\"name\":\"" + id + "\",\"description\":\"\",\"skuDetailsToken\":\"t\"," + offer + "}");
  }

  private static Purchase purchase(String productId) throws Exception {
    // A purchased, unacknowledged purchase (purchaseState 0) in which only the product id changes
    // between calls.
    return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.tormero.videocompressor\",\"productId\":\"" + productId
        + "\",\"purchaseTime\":1700000000000,\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":false}", "c2lnbmF0dXJl");
  }

  /**
   * Response code 0 is the library's OK code, and USER_CANCELED is passed by name where it is
   * used.
   */
  private static BillingResult result(int code) {
    return BillingResult.newBuilder().setResponseCode(code).build();
  }

  @Test
  public void storeProductsBecomePacksInDisplayOrderWithTheirDiscounts() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).create().get();
    // The helper is built on a plain Activity, and this test calls only buildPacks and
    // getProductType on it.
    BillingHelper helper = new BillingHelper(activity, null);
    // As the two queries answer: the subscriptions, then the lifetime products.
    List<ProductDetails> details = Arrays.asList(
        product("com.video_compressor_converter_subs_yearly", "subs", "$9.99"),
        product("com.video_compressor_converter_subs_monthly", "subs", "$1.99"),
        product("com.video_compressor_converter_subs_half_yearly", "subs", "$5.99"),
        product("com.video_compressor_converter_lifetime_special_1", "inapp", "$4.99"),
        product("com.video_compressor_converter_lifetime", "inapp", "$19.99"));
    ArrayList<PremiumPackItem> packs = new ArrayList<>();
    // The input order is yearly, monthly, half-yearly, special, lifetime. Passing YEARLY should
    // select only the yearly pack, as the loop checks pack by pack.
    helper.buildPacks(details, packs, IAPType.YEARLY);

    List<String> ids = new ArrayList<>();
    List<Integer> discounts = new ArrayList<>();
    List<IAPType> types = new ArrayList<>();
    List<String> prices = new ArrayList<>();
    for (PremiumPackItem pack : packs) {
      // The shared prefix is stripped so the order assertion below stays readable.
      ids.add(pack.getId().replace("com.video_compressor_converter_", ""));
      discounts.add(pack.getDiscountPercent());
      types.add(pack.getType());
      prices.add(pack.getPrice());
      assertEquals(pack.getType() == IAPType.YEARLY, pack.getSelected());
      assertEquals(pack.getId().endsWith("special_1"), pack.isSpecialOffer());
    }
    // The output order is fixed whatever the input order: monthly, half-yearly, yearly, lifetime,
    // then the special offer last. The discounts go by position (0, 50, 75, 85, 95), and the
    // special offer gets type NONE. Each price stays with its own product, so the special offer's
    // $4.99 comes after lifetime's $19.99.
    assertEquals(Arrays.asList("subs_monthly", "subs_half_yearly", "subs_yearly", "lifetime", "lifetime_special_1"), ids);
    assertEquals(Arrays.asList(0, 50, 75, 85, 95), discounts);
    assertEquals(Arrays.asList(IAPType.MONTHLY, IAPType.HALF_YEARLY, IAPType.YEARLY, IAPType.LIFE_TIME, IAPType.NONE), types);
    assertEquals(Arrays.asList("$1.99", "$5.99", "$9.99", "$19.99", "$4.99"), prices);
    // Index 2 is the yearly pack in the order above.
    assertEquals(activity.getString(R.string.yearly_subs_time), packs.get(2).getDuration());
    // The purchase flow asks for each product by its kind.
    assertEquals("subs", helper.getProductType("com.video_compressor_converter_subs_half_yearly"));
    assertEquals("inapp", helper.getProductType("com.video_compressor_converter_lifetime"));
  }

  @Test
  public void noPurchaseCountsWhileItsSignatureCannotBeVerified() throws Exception {
    // The packs are cached before the screen opens. The continue click plus idle brings up the
    // sheet tagged "purchase_success_dialog" that is read below.
    PremiumScreenTest.cachePacks(prefs);
    PremiumAppActivity activity = PremiumScreenTest.open();
    activity.findViewById(R.id.proContinueBtn).performClick();
    PremiumScreenTest.idle();
    // The screen's own helper is used, so the callbacks below act on the open screen and its
    // sheet.
    BillingHelper helper = activity.getBillingHelper();

    // A bought subscription reported by the store: not verified, so not saved and not premium.
    BillingCallback purchasesUpdated = new BillingCallback(helper);
    // The store reports a yearly subscription with an OK result.
    purchasesUpdated.onPurchasesUpdated(result(0), Collections.singletonList(purchase("com.video_compressor_converter_subs_yearly")));
    PremiumScreenTest.idle();
    assertFalse(prefs.isPremium());
    // The raw key is read from the preferences; null means no purchase record was written.
    assertNull(prefs.preferences.getString("existing_purchase_info", null));
    View sheet = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("purchase_success_dialog")).requireView();
    assertEquals(View.GONE, sheet.findViewById(R.id.purchaseSuccessView).getVisibility());

    // The same for purchases the store already holds: none is listed.
    MutableLiveData<List<Purchase>> owned = new MutableLiveData<>();
    // The lifetime purchase goes through the query callback. Afterwards owned must hold an empty
    // list, not null, or isEmpty would throw.
    new PurchaseQueryListener(helper, new ArrayList(), owned, 1)
        .onQueryPurchasesResponse(result(0), Collections.singletonList(purchase("com.video_compressor_converter_lifetime")));
    // Idling lets any work the listener posted to the main thread finish before owned and prefs
    // are read.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(owned.getValue().isEmpty());
    assertFalse(prefs.isPremium());

    // A cancelled purchase shows the sheet's failure view.
    purchasesUpdated.onPurchasesUpdated(result(BillingClient.BillingResponseCode.USER_CANCELED), null);
    PremiumScreenTest.idle();
    assertEquals(View.VISIBLE, sheet.findViewById(R.id.purchaseCancelView).getVisibility());
    // The progress indicator is hidden once the failure view shows, and premium stays off.
    assertEquals(View.GONE, sheet.findViewById(R.id.purchaseProgress).getVisibility());
    assertFalse(prefs.isPremium());
  }
}
