package app.convert;

import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;

// Component that injects the dependencies of ConvertActivity.
public interface ConvertActivityInjector {

    /**
     * Called by ConvertBaseActivity.inject, which casts itself to ConvertActivity, so only
     * ConvertActivity instances reach here.
     */
    public void inject(ConvertActivity activity);
}
