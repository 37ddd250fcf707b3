package outputdetails;

import android.content.Context;

import contextaware.ActivityLifecycleCallback;

public class AttachCallback implements ActivityLifecycleCallback {
    public final BaseOutputDetailsActivity owner;

    public AttachCallback(BaseOutputDetailsActivity owner) {
        this.owner = owner;
    }

    /**
     * Runs when the activity's context becomes available and triggers the owner's one-time inject.
     */
    @Override
    public void onAttach(Context context) {
        owner.inject();
    }
}
