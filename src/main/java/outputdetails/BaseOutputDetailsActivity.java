/*
 * Base activity that registers an AttachCallback when it is constructed, so inject runs once the
 * activity's context becomes available.
 */
package outputdetails;

import com.tormero.videocompressor.ui.output.outputDetails.OutputDetailsActivity;

import app.base.BaseActivity;

public abstract class BaseOutputDetailsActivity extends BaseActivity {
    public boolean injected = false;

    public BaseOutputDetailsActivity() {
        addOnContextAvailableListener(new AttachCallback(this));
    }

    @Override
    public void inject() {
        // The injected flag makes every inject call after the first do nothing.
        if (!injected) {
            injected = true;
            ((OnActivityReadyListener) generatedComponent()).onReady(
                (OutputDetailsActivity) this);
        }
    }
}
