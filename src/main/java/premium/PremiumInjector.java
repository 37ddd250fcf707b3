/*
 * Single-method injection contract; PremiumBaseActivity casts its generated component to it to
 * inject PremiumAppActivity.
 */
package premium;

import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

public interface PremiumInjector {
    void inject(PremiumAppActivity activity);
}
