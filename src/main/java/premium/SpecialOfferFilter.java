/*
 * Kotlin function object telling whether a premium pack is a special offer. INSTANCE is a shared
 * stateless object, and invoke casts its argument, rejects null and returns the boxed flag.
 */
package premium;

import com.tormero.videocompressor.models.PremiumPackItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpecialOfferFilter extends Lambda implements Function1 {

    public static final SpecialOfferFilter INSTANCE = new SpecialOfferFilter();

    public SpecialOfferFilter() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        PremiumPackItem premiumPackItem2 = (PremiumPackItem) o;
        Intrinsics.checkNotNullParameter(premiumPackItem2, "it");
        return premiumPackItem2.isSpecialOffer();
    }
}
