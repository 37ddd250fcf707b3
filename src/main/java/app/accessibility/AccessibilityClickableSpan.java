package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A {@link ClickableSpan} that performs the action {@code virtualViewId} on the wrapped node when clicked,
 * passing {@code actionId} as the clickable span id.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {

    /**
     * The three values are fixed at construction, so a span always triggers the same call.
     */
    public final int actionId;
    public final NodeInfoWrapper provider;
    public final int virtualViewId;

    public AccessibilityClickableSpan(int actionId, NodeInfoWrapper provider, int virtualViewId) {
        this.actionId = actionId;
        this.provider = provider;
        this.virtualViewId = virtualViewId;
    }

    @Override
    public void onClick(View widget) {
        Bundle arguments = new Bundle();
        // The receiver looks up the span id under this key, so the string must match on both
        // sides.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.actionId);
        this.provider.info.performAction(virtualViewId, arguments);
    }
}
