package app.billing;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.models.PremiumPackItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Last step of BillingHelper.getIAPPacks: posts the collected packs to the LiveData the caller
 * observes (the billing answers arrive off the UI thread).
 */
public final class PacksResultCallback extends Lambda implements Function0 {

    public final MutableLiveData<List<PremiumPackItem>> result;
    public final ArrayList<PremiumPackItem> packs;

    public PacksResultCallback(MutableLiveData<List<PremiumPackItem>> result, ArrayList<PremiumPackItem> packs) {
        super(0);
        this.result = result;
        this.packs = packs;
    }

    @Override
    public Object invoke() {
        result.postValue(packs);
        return Unit.INSTANCE;
    }
}
