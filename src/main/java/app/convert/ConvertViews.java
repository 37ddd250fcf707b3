package app.convert;

import android.view.View;
import android.widget.TextView;

import com.tormero.videocompressor.ui.convertVideo.ConvertActivity;

// Sets a ConvertClickListener on the view and returns the cached view with the given id.
public final class ConvertViews {
    /**
     * The listener goes on view, but the returned view is a different one, looked up by viewId.
     */
    public static View bindClick(ConvertActivity activity, int actionId, TextView view, int viewId) {
        view.setOnClickListener(new ConvertClickListener(activity, actionId));
        return activity.findCachedView(viewId);
    }
}
