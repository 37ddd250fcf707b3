/*
 * Deletes each URI in a list, through the ContentResolver on scoped storage or as a java.io.File
 * path otherwise, and wraps the outcome in a Result.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import app.result.Result;

import util.FileNameUtils;

import java.io.File;
import java.util.List;

public final class FileDeleter {
    public final Context context;

    public FileDeleter(Context context) {
        this.context = context;
    }

    public final Result<Boolean> deleteFiles(List<? extends Uri> fileUriList) {
        Result result;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            for (Uri mSelectedVideo : fileUriList) {
                // On scoped storage each URI is passed straight to ContentResolver.delete;
                // otherwise a File is built from the URI's string form.
                if (FileNameUtils.isScopedStorage()) {
                    contentResolver.delete(mSelectedVideo, null, null);
                } else {
                    String uriPath = mSelectedVideo.toString();
                    new File(uriPath).delete();
                }
            }
            // Success only means no exception was thrown; neither branch checks the delete return
            // values.
            result = new Result.Success(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
            result = new Result.Failure(e);
        }
        return result;
    }
}
