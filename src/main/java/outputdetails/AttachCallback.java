/*
 * Context-available callback that calls inject on its owning BaseOutputDetailsActivity, which
 * registers it in its own constructor.
 */
package outputdetails;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class AttachCallback implements OnContextAvailableListener {
    public final BaseOutputDetailsActivity owner;

    public AttachCallback(BaseOutputDetailsActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
