/*
 * Injects ConvertActivity's dependencies through its generated component when the activity's
 * context becomes available.
 */
package app.convert;

import app.base.BaseActivity;

import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;

// Injects the dependencies of ConvertActivity once, when its context becomes available.
public abstract class ConvertBaseActivity extends BaseActivity {
    public boolean injected = false;

    public ConvertBaseActivity() {
        addOnContextAvailableListener(new ConvertActivityContextListener(this));
    }

    @Override
    public void inject() {
        // The flag turns any later call into a no-op, so injection runs once.
        if (!injected) {
            injected = true;
            ((ConvertActivityInjector) generatedComponent()).inject((ConvertActivity) this);
        }
    }
}
