package app.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;

public final class PermissionChecker {
    public final BaseActivity activity;

    /**
     * Registration happens in the constructor because results must be registered before the
     * activity starts; build this object early.
     */
    public PermissionChecker(BaseActivity activity) {
        this.activity = activity;
        activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> { });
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
        int state = ContextCompat.checkSelfPermission(activity, permission);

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

    /**
     * Whether the shared storage the videos are read from and saved to is there (mounted, or
     * mounted read-only). Home's features stop quietly when it is not.
     */
    public final boolean isStorageAvailable() {
        String state = Environment.getExternalStorageState();
        return Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state);
    }
}
