/*
 * Registers, at construction, a listener that calls inject once the context is available; the
 * injected flag limits injection to a single run.
 */
package premium;

import com.tormero.videocompressor.ui.premiumApp.PremiumAppActivity;

import app.base.BaseActivity;

public abstract class PremiumBaseActivity extends BaseActivity {

    public boolean injected = false;

    public PremiumBaseActivity() {
        addOnContextAvailableListener(new ActivityAttachListener(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((PremiumInjector) generatedComponent()).inject((PremiumAppActivity) this);
        }
    }
}
