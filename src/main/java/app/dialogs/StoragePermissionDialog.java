/*
 * Full-screen dialog asking for storage access. Its header and message switch between read-only
 * and read-write wording depending on FileNameUtils.usesReadOnlyStoragePermission(). The decline
 * and allow buttons are each given a PermissionButtonListener with action 0 or 1: the first shows
 * a denial toast, the second notifies permissionListener, and both dismiss. Views are fetched
 * through a per-id cache that is emptied when the view hierarchy is destroyed.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import util.FileNameUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.tormero.videocompressor.R;

import java.util.LinkedHashMap;
import java.util.Map;

public final class StoragePermissionDialog extends androidx.fragment.app.DialogFragment {
    public static final int DEFAULT_STYLE = 0;
    /**
     * Can be left null, in which case the allow button only closes the dialog.
     */
    public PermissionListener permissionListener;

    public Map<Integer, View> viewCache = new LinkedHashMap();

    public StoragePermissionDialog() {
    }

    /**
     * Caches views by id on first successful lookup. It returns null while getView() is null or the
     * id is not found, and misses are not cached, so a later call looks again.
     */
    public View findCachedView(final int viewId) {
        final Map<Integer, View> viewCache = this.viewCache;
        View cached = viewCache.get(viewId);
        if (cached == null) {
            final View rootView = this.getView();
            if (rootView == null) {
                cached = null;
            } else {
                final View viewById = rootView.findViewById(viewId);
                if ((cached = viewById) != null) {
                    viewCache.put(viewId, viewById);
                    cached = viewById;
                }
            }
        }
        return cached;
    }

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setStyle(2, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen);
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        return layoutInflater.inflate(R.layout.storage_read_permission_required_dialog, viewGroup, false);
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache stops a recreated view from receiving views cached from the destroyed
        // hierarchy.
        super.onDestroyView();
        this.viewCache.clear();
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        ((TextView)this.findCachedView(R.id.header)).setText(FileNameUtils.usesReadOnlyStoragePermission() ? R.string.storage_read_permission_required : R.string.storage_read_write_permission_required);
        ((TextView)this.findCachedView(R.id.permissionRequiredMessage)).setText(FileNameUtils.usesReadOnlyStoragePermission() ? R.string.storage_read_permission_message : R.string.storage_read_write_permission_message);
        final LottieAnimationView lottieAnimationView = (LottieAnimationView)this.findCachedView(R.id.imageReadPermissionIcon);
        lottieAnimationView.setRepeatCount(-1);
        ((TextView)this.findCachedView(R.id.noThanksButton)).setOnClickListener((View.OnClickListener) new PermissionButtonListener(this, 0));
        ((TextView)this.findCachedView(R.id.allowPermissionButton)).setOnClickListener((View.OnClickListener)new PermissionButtonListener(this, 1));
    }

    public interface PermissionListener {
        void onPermissionAllowed();
    }
}
