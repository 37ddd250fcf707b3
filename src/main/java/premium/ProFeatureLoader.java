package premium;

import android.util.Log;

import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProFeatureLoader extends ProFeatureAdapter {

    public final PremiumAppActivity activity;

    public ProFeatureLoader(PremiumAppActivity premiumAppActivity) {
        super(premiumAppActivity);
        this.activity = premiumAppActivity;
    }

    @Override
    public void loadFeatures() {
        Log.e("PremiumAppActivity", "load: called");
        // Acts only when j1() returns more than 1. Otherwise it only logs.
        if (this.activity.getLayoutManager().j1() > 1) {
            Log.e("PremiumAppActivity", "load: if called");
            ProFeatureAdapter adapter = this.activity.proFeatureAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proFeatureItemAdapter");
                throw null;
            }
            // Notifies the whole range from 0 to itemCount - 1 through the adapter's o field.
            adapter.o.c(0, adapter.getItemCount() - 1);
        } else
            Log.e("PremiumAppActivity", "load: if not called");
    }
}
