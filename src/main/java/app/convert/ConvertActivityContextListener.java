package app.convert;

import android.content.Context;

// Runs the injection of the activity once its context is available.
public class ConvertActivityContextListener implements b.b_2 {
    public final ConvertBaseActivity activity;

    public ConvertActivityContextListener(ConvertBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Context context) {
        // inject checks its own flag, so repeated context callbacks inject only once.
        this.activity.inject();
    }
}
