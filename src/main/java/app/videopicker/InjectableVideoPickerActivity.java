/*
 * Arranges member injection through the generated component once a context exists.
 */
package app.videopicker;

import com.tormero.videocompressor.ui.videoPicker.activity.VideoPickerActivity;

import app.base.BaseActivity;

public abstract class InjectableVideoPickerActivity extends BaseActivity {

    public boolean injected = false;

    public InjectableVideoPickerActivity() {
        addOnContextAvailableListener(new ActivityInjectionCallback(this));
    }

    @Override
    public void inject() {
        // The flag keeps repeated calls from injecting twice; the cast to VideoPickerActivity
        // fails for any other subclass.
        if (!injected) {
            injected = true;
            ((VideoPickerInjector) generatedComponent()).inject((VideoPickerActivity) this);
        }
    }
}
