/*
 * Builds one VideoFile entry per row of a MediaStore query on a caller-supplied content URI,
 * reading audio metadata. The query result is walked once: name, folder, modification time and
 * size are read from each row, and the URI stored for each entry is rebuilt from the external
 * audio collection and the row's _id. Whether the folder comes from relative_path or from the
 * parent of _data depends on FileNameUtils.isScopedStorage(), checked when the projection is built
 * and again per row. A null cursor yields an empty list.
 */
package app.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tormero.videocompressor.models.VideoFile;

import util.FileNameUtils;

import java.io.File;

public final class AudioDataFetcher {
    public final Context context;

    public AudioDataFetcher(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list when the resolver gives no cursor; a missing projected column makes
     * getColumnIndexOrThrow throw IllegalArgumentException out of this method.
     */
    public final java.util.ArrayList<VideoFile> fetchAudioFiles(String uriString) {
        java.util.ArrayList<VideoFile> videoList = new java.util.ArrayList<>();
        Uri collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // The projection holds exactly one path column, so the later index lookup must ask for the
        // same column name under the same storage-mode check.
        String[] projection = new String[]{"_id", "_display_name", "title", "date_modified", "_size", FileNameUtils.isScopedStorage() ? "relative_path" : "_data"};
        Uri videoFileUri = Uri.parse(uriString);
        // The caller's URI is queried directly with no selection, so every row it exposes becomes
        // an entry.
        Cursor cursor = context.getContentResolver().query(videoFileUri, projection, null, null, null);
        StringBuilder cursorLog = new StringBuilder();
        cursorLog.append("fetchVideoDetails: uri : ");
        cursorLog.append(videoFileUri);
        cursorLog.append(", cursor : ");
        // The count is logged as null when no cursor came back.
        cursorLog.append(cursor != null ? Integer.valueOf(cursor.getCount()) : null);
        Log.e("AudioDataFetchingTask", cursorLog.toString());
        if (cursor != null) {
            Cursor cursor2 = cursor;
            int idColumn = cursor2.getColumnIndexOrThrow("_id");
            int displayNameIndex = cursor2.getColumnIndexOrThrow("_display_name");
            int pathColumn = FileNameUtils.isScopedStorage() ? cursor2.getColumnIndexOrThrow("relative_path") : cursor2.getColumnIndexOrThrow("_data");
            int dateColumn = cursor2.getColumnIndexOrThrow("date_modified");
            int sizeColumn = cursor2.getColumnIndexOrThrow("_size");
            while (cursor2.moveToNext()) {
                String idColumnString = cursor2.getString(idColumn);
                String displayNameIndexString = cursor2.getString(displayNameIndex);
                String pathColumnString = cursor2.getString(pathColumn);
                if (!FileNameUtils.isScopedStorage()) {
                    // Without scoped storage _data is a full file path, so only its parent
                    // directory is kept, matching the folder-only value relative_path gives on
                    // scoped storage.
                    pathColumnString = new File(pathColumnString).getParent();
                }
                long dateInSecond = cursor2.getLong(dateColumn);
                // MediaStore stores date_modified in seconds; for example 1500 s becomes 1500000
                // ms.
                long dateInMillis = 1000 * dateInSecond;
                long size = cursor2.getLong(sizeColumn);
                // A zero or negative size falls back to the length reported by an asset descriptor
                // opened on the queried URI; any failure while opening it leaves the size at 0.
                if (size <= 0) {
                    try {
                        AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(videoFileUri, "r");
                        size = descriptor != null ? descriptor.getLength() : 0;
                        if (descriptor != null) {
                            descriptor.close();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        size = 0;
                    }
                }
                // The stored URI is the audio collection URI with the row's _id appended, not the
                // URI that was queried.
                Uri uri = Uri.withAppendedPath(collection, idColumnString);
                String audioUri = uri.toString();
                StringBuilder detailsLog = new StringBuilder();
                detailsLog.append("fetchAudioDetails: uri : ");
                detailsLog.append(uri);
                detailsLog.append(", size : ");
                detailsLog.append(size);
                detailsLog.append(", lastMod : ");
                detailsLog.append(dateInMillis);
                Log.e("AudioDataFetchingTask", detailsLog.toString());
                // Duration, width and height are passed as -1 because none of them are read for
                // audio rows.
                VideoFile videoFile = new VideoFile(displayNameIndexString, pathColumnString, audioUri, dateInMillis, size, -1L, -1, -1, false, null, null);
                videoList.add(videoFile);
            }
            if (!cursor2.isClosed()) {
                cursor2.close();
            }
        }
        return videoList;
    }
}
