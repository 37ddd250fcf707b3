package app.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import app.bundle.BundleCodec;
import app.contracts.VideoPickContract;
import base.HostActivity;
import content.ContextCompatHelper;

public final class PermissionChecker {
    public final HostActivity activity;

    /**
     * Registration happens in the constructor because results must be registered before the
     * activity starts; build this object early.
     */
    public PermissionChecker(HostActivity activity) {
        this.activity = activity;
        activity.registerForActivityResult(new VideoPickContract(), BundleCodec.PERMISSION_RESULT_CALLBACK);
    }

    /* Returns 1 when the permission is granted, -1 when a rationale should be shown, otherwise 2. */
    public final int checkStoragePermission() {
        // From API 33 on, video access needs READ_MEDIA_VIDEO; older versions use
        // READ_EXTERNAL_STORAGE.
        String permission;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permission = Manifest.permission.READ_MEDIA_VIDEO;
        } else {
            permission = Manifest.permission.READ_EXTERNAL_STORAGE;
        }
        int state = ContextCompatHelper.checkSelfPermission(activity, permission);

        if (state == PackageManager.PERMISSION_GRANTED) {
            return 1;
        } else {
            // A false here covers both a first request and a "don't ask again" denial, so 2 does
            // not tell those apart.
            if (activity.shouldShowRequestPermissionRationale(permission)) {
                return -1;
            } else {
                return 2;
            }
        }
    }
}
