/*
 * Injects OutputActivity once, through a callback added in the constructor that runs when the
 * context becomes available. The cast requires this class to be an OutputActivity.
 */
package app.output;

import app.base.BaseActivity;

import com.tormero.videocompressor.ui.output.OutputActivity;

public abstract class HiltOutputActivity extends BaseActivity {
    public boolean injected = false;

    public HiltOutputActivity() {
        addOnContextAvailableListener(new ContextInjectionCallback(this));
    }

    @Override
    public void inject() {
        if (!injected) {
            injected = true;
            ((OutputActivityInjector) generatedComponent()).injectActivity((OutputActivity) this);
        }
    }
}
