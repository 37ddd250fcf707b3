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
        // Acts only when the first visible position is more than 1. Otherwise it only logs.
        if (this.activity.getProFeatureListLayoutManager().findFirstVisibleItemPosition() > 1) {
            Log.e("PremiumAppActivity", "load: if called");
            ProFeatureAdapter adapter = this.activity.proFeatureItemAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proFeatureItemAdapter");
                throw null;
            }
            // Reports the first row as moved to the end (the data stays as it is), so the
            // auto-scrolled carousel keeps going.
            adapter.notifyItemMoved(0, adapter.getItemCount() - 1);
        } else
            Log.e("PremiumAppActivity", "load: if not called");
    }
}
