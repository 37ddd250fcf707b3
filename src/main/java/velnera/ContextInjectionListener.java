/*
 * Registered by BaseInjectActivity's constructor, it forwards each context-available event to the
 * owner's inject(), whose injected flag makes later events no-ops.
 */
package velnera;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class ContextInjectionListener implements OnContextAvailableListener {
    public final BaseInjectActivity owner;

    public ContextInjectionListener(BaseInjectActivity owner){
        this.owner=owner;
    }
    @Override
    public void onContextAvailable(Context context) {
        owner.inject();
    }
}
