package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.tormero.videocompressor.models.PremiumPackItem;
import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the premium screen's pack list once the billing helper has loaded the packs: the loading
 * view goes away, the adapter shows the packs and the description follows the selected one.
 */
public final class PremiumPacksObserver implements Observer<List<PremiumPackItem>> {

    public final PremiumAppActivity activity;

    public PremiumPacksObserver(PremiumAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<PremiumPackItem> packs) {
        activity.viewBindings.premiumPackLoadingView.setVisibility(View.GONE);
        activity.getPremiumPackAdapter().packItems = new ArrayList<>(packs);
        activity.getPremiumPackAdapter().notifyDataSetChanged();
        activity.showPackDescription(activity.getPremiumPackAdapter().findSelectedItem());
    }
}
