package app.convert;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

// Runs the injection of the activity once its context is available.
public class ConvertActivityContextListener implements OnContextAvailableListener {
    public final ConvertBaseActivity activity;

    public ConvertActivityContextListener(ConvertBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // inject checks its own flag, so repeated context callbacks inject only once.
        this.activity.inject();
    }
}
