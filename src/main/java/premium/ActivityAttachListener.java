/*
 * Runs the owning activity's one-time injection when its context becomes available, by forwarding
 * that callback to PremiumBaseActivity.inject.
 */
package premium;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ActivityAttachListener implements OnContextAvailableListener {

    public final PremiumBaseActivity activity;

    public ActivityAttachListener(PremiumBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        activity.inject();
    }

}
