/*
 * Moves the feature carousel one step each time it runs. When the first visible row reaches half
 * the adapter's item count, it first calls loadFeatures. It then smooth-scrolls the list to the
 * activity's autoScrollPosition and advances that counter. It reposts itself on the activity's
 * handler with no delay, so it keeps repeating until it is removed from that handler.
 */
package premium;

import databinding.ActivityPremiumAppBinding;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ProFeatureAutoScroller implements Runnable {

    public final PremiumAppActivity activity;


    public ProFeatureAutoScroller(PremiumAppActivity premiumAppActivity, long delay) {
        this.activity = premiumAppActivity;
    }

    @Override
    public void run() {
        ProFeatureAdapter adapter = this.activity.proFeatureItemAdapter;
        // A missing adapter throws instead of skipping the step, so this must not run before the
        // activity sets proFeatureItemAdapter.
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("proFeatureItemAdapter");
            throw null;
        }
        int itemCount = adapter.getItemCount();
        // With the eight features, loadFeatures is called once the first visible position is 4 or
        // more.
        if (this.activity.getProFeatureListLayoutManager().findFirstVisibleItemPosition() >= itemCount / 2) {
            ProFeatureAdapter adapter2 = this.activity.proFeatureItemAdapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("proFeatureItemAdapter");
                throw null;
            }
            adapter2.loadFeatures();
        }
        PremiumAppActivity premiumAppActivity = this.activity;
        ActivityPremiumAppBinding binding = premiumAppActivity.viewBindings;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewBindings");
            throw null;
        }
        // Post-increment: it scrolls to the current autoScrollPosition, then advances it by one.
        binding.proFeatureList.smoothScrollToPosition(premiumAppActivity.autoScrollPosition++);
        this.activity.handler.postDelayed(this, 0L);
    }
}
