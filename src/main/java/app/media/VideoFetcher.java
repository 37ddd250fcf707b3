/*
 * Reads video metadata from MediaStore into VideoFile entries, either for a single caller-supplied
 * URI or for a whole folder. Both fetch methods share the projection from getVideoProjection and
 * switch between relative_path and _data according to FileNameUtils.isScopedStorage(). The folder
 * listing leaves out the app's own output folder, as given by getAppOutputDirs, unless that folder
 * is the one being listed. For a single URI, missing width and height are filled in from
 * MediaMetadataRetriever through the two extract helpers, each of which returns 0 on any failure.
 */
package app.media;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tormero.videocompressor.models.VideoFile;

import util.FileNameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class VideoFetcher {
    public final Context context;

    public VideoFetcher(Context context) {
        this.context = context;
    }

    /**
     * Both storage modes request the same columns except for the path column. Scoped gives _id,
     * _display_name, title, date_modified, _size, width, height, duration, relative_path, and the
     * other mode gives duration first and _data last. Order does not matter, since callers look up
     * every column by name.
     */
    public final String[] getVideoProjection() {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        String str6;
        if (FileNameUtils.isScopedStorage()) {
            str = "date_modified";
        } else {
            str = "duration";
        }
        if (FileNameUtils.isScopedStorage()) {
            str2 = "_size";
        } else {
            str2 = "date_modified";
        }
        if (FileNameUtils.isScopedStorage()) {
            str3 = "width";
        } else {
            str3 = "_size";
        }
        if (FileNameUtils.isScopedStorage()) {
            str4 = "height";
        } else {
            str4 = "width";
        }
        if (FileNameUtils.isScopedStorage()) {
            str5 = "duration";
        } else {
            str5 = "height";
        }
        if (FileNameUtils.isScopedStorage()) {
            str6 = "relative_path";
        } else {
            str6 = "_data";
        }
        return new String[]{"_id", "_display_name", "title", str, str2, str3, str4, str5, str6};
    }

    /**
     * Queries the given URI without a selection and builds one entry per row, with fallbacks for
     * size, width and height when MediaStore reports them as zero or less.
     */
    public final java.util.ArrayList<VideoFile> fetchVideoFiles(String uriString) {
        java.util.ArrayList<VideoFile> videoList = new java.util.ArrayList<>();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The projection's path column must match the name requested from the cursor below, since
        // both depend on the same storage-mode check.
        String[] projection = getVideoProjection();
        Uri uri = Uri.parse(uriString);
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        StringBuilder cursorLog = new StringBuilder();
        cursorLog.append("fetchVideoDetails: uri : ");
        cursorLog.append(uri);
        cursorLog.append(", cursor : ");
        cursorLog.append(cursor != null ? Integer.valueOf(cursor.getCount()) : null);
        Log.e("VideoDataFetchingTask", cursorLog.toString());
        if (cursor != null) {
            Cursor cursor2 = cursor;
            int idColumn = cursor2.getColumnIndexOrThrow("_id");
            int displayNameIndex = cursor2.getColumnIndexOrThrow("_display_name");
            // getColumnIndexOrThrow throws if the provider does not return a requested column, and
            // that exception is not caught here.
            int pathColumn = cursor2.getColumnIndexOrThrow(FileNameUtils.isScopedStorage() ? "relative_path" : "_data");
            int dateColumn = cursor2.getColumnIndexOrThrow("date_modified");
            int sizeColumn = cursor2.getColumnIndexOrThrow("_size");
            int widthColumn = cursor2.getColumnIndexOrThrow("width");
            int heightColumn = cursor2.getColumnIndexOrThrow("height");
            int durationColumn = cursor2.getColumnIndexOrThrow("duration");
            while (cursor2.moveToNext()) {
                String idColumnString = cursor2.getString(idColumn);
                String displayNameIndexString = cursor2.getString(displayNameIndex);
                String pathColumnString = cursor2.getString(pathColumn);
                if (!FileNameUtils.isScopedStorage()) {
                    // Without scoped storage, _data holds the full file path, so only its parent
                    // directory is kept, matching what relative_path gives.
                    pathColumnString = new File(pathColumnString).getParent();
                }
                long dateInSecond = cursor2.getLong(dateColumn);
                // date_modified is in seconds; for example 2000 s becomes 2000000 ms.
                long dateInMillis = 1000 * dateInSecond;
                long size = cursor2.getLong(sizeColumn);
                if (size <= 0) {
                    // try-with-resources closes the descriptor even if getLength throws; a failure
                    // to open it sets the size to 0.
                    try (AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
                        size = descriptor != null ? descriptor.getLength() : 0;
                    } catch (Exception e) {
                        e.printStackTrace();
                        size = 0;
                    }
                }
                int width = cursor2.getInt(widthColumn);
                // The fallbacks read metadata from the queried URI, and a failure gives 0, so an
                // entry can still end up with a 0 width or height.
                if (width <= 0) {
                    width = extractVideoWidth(uri);
                }
                int height = cursor2.getInt(heightColumn);
                if (height <= 0) {
                    height = extractVideoHeight(uri);
                }
                long duration = cursor2.getLong(durationColumn);
                // The stored URI is the video collection with the row's _id appended, which can
                // differ from the URI passed in.
                Uri uri2 = Uri.withAppendedPath(collection, idColumnString);
                String videoUri = uri2.toString();
                StringBuilder detailsLog = new StringBuilder();
                detailsLog.append("fetchVideoDetails: uri : ");
                detailsLog.append(uri2);
                detailsLog.append(", size : ");
                detailsLog.append(size);
                detailsLog.append(", width : ");
                detailsLog.append(width);
                detailsLog.append(", height : ");
                detailsLog.append(height);
                detailsLog.append(", lastMod : ");
                detailsLog.append(dateInMillis);
                Log.e("VideoDataFetchingTask", detailsLog.toString());
                // No positive-size or dimension check is made here, unlike in
                // fetchVideoFilesByPath, so every row becomes an entry.
                VideoFile videoFile = new VideoFile(displayNameIndexString, pathColumnString, videoUri, dateInMillis, size, duration, width, height, false, null, null);
                videoList.add(videoFile);
            }
            if (!cursor2.isClosed()) {
                cursor2.close();
            }
        }
        return videoList;
    }

    /**
     * Lists videos in a folder, or every external video when folderPath is null, newest first. It
     * skips rows whose folder is an app output folder unless folderPath is itself one of those
     * folders.
     */
    public final java.util.ArrayList<VideoFile> fetchVideoFilesByPath(String folderPath) {
        java.util.ArrayList<VideoFile> videoList = new java.util.ArrayList<>();
        Uri collection = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] projection = getVideoProjection();
        ContentResolver resolver = context.getContentResolver();
        String selection = null;
        String[] selectionArgs = null;
        // With a null folderPath both selection and selectionArgs stay null, so the query returns
        // the whole collection.
        if (folderPath != null) {
            if (FileNameUtils.isScopedStorage()) {
                selection = "relative_path =?";
            } else {
                selection = "_data LIKE ?";
            }
            if (FileNameUtils.isScopedStorage()) {
                selectionArgs = new String[]{folderPath};
            } else {
                // The trailing % makes this a prefix match on the full file path;
                // "/sdcard/Movies/" matches both "/sdcard/Movies/a.mp4" and
                // "/sdcard/Movies/sub/b.mp4", whereas the scoped equality on relative_path matches
                // only the exact folder.
                selectionArgs = new String[]{folderPath + "%"};
            }
        }
        Cursor cursor = resolver.query(collection, projection, selection, selectionArgs, "date_modified desc");
        if (cursor != null) {
            Cursor cursor2 = cursor;
            int idColumn = cursor2.getColumnIndexOrThrow("_id");
            int displayNameIndex = cursor2.getColumnIndexOrThrow("_display_name");
            int titleColumn = cursor2.getColumnIndexOrThrow("title");
            int durationTitle = cursor2.getColumnIndexOrThrow("duration");
            String pathColumnName;
            if (FileNameUtils.isScopedStorage()) {
                pathColumnName = "relative_path";
            } else {
                pathColumnName = "_data";
            }
            int pathColumn = cursor2.getColumnIndexOrThrow(pathColumnName);
            int dateColumn = cursor2.getColumnIndexOrThrow("date_modified");
            int sizeColumn = cursor2.getColumnIndexOrThrow("_size");
            int widthColumn = cursor2.getColumnIndexOrThrow("width");
            int heightColumn = cursor2.getColumnIndexOrThrow("height");
            // Computed once before the loop, since it depends only on the storage mode.
            List<String> appDirs = getAppOutputDirs();
            while (cursor2.moveToNext()) {
                String idColumnString = cursor2.getString(idColumn);
                String originalName = cursor2.getString(displayNameIndex);
                // A null display name falls back to the title column.
                if (originalName == null) {
                    originalName = cursor2.getString(titleColumn);
                }
                String title = cursor2.getString(titleColumn);
                String pathColumnString = cursor2.getString(pathColumn);
                if (!FileNameUtils.isScopedStorage()) {
                    pathColumnString = new File(pathColumnString).getParent();
                    // A trailing slash is added so the parent directory has the same shape as a
                    // relative_path value when compared against appDirs; "/sdcard/Movies" becomes
                    // "/sdcard/Movies/".
                    if (!pathColumnString.endsWith("/")) {
                        pathColumnString = pathColumnString + "/";
                    }
                }
                StringBuilder listLog = new StringBuilder();
                listLog.append("fetchVideoList: displayName : ");
                listLog.append(originalName);
                listLog.append(", title : ");
                listLog.append(title);
                listLog.append(", relativePath : ");
                listLog.append(pathColumnString);
                listLog.append(", appOutputDir : ");
                listLog.append(appDirs);
                Log.e("VideoDataFetchingTask", listLog.toString());
                // A row is kept when the requested folder is an app output folder, or when the
                // row's own folder is not one. With folderPath null, output videos are therefore
                // left out, while listing the output folder itself returns them.
                if (CollectionsKt.contains(appDirs, folderPath) || !appDirs.contains(pathColumnString)) {
                    long dateInMillis = cursor2.getLong(dateColumn) * 1000;
                    long size = cursor2.getLong(sizeColumn);
                    int width = cursor2.getInt(widthColumn);
                    int height = cursor2.getInt(heightColumn);
                    long duration = cursor2.getLong(durationTitle);
                    Uri uri = Uri.withAppendedPath(collection, idColumnString);
                    String videoUri = uri.toString();
                    // Rows with a zero or negative width, height or size are dropped rather than
                    // filled in by the metadata fallbacks.
                    if (width > 0 && height > 0 && size > 0) {
                        VideoFile videoFile = new VideoFile(originalName, pathColumnString, videoUri, dateInMillis, size, duration, width, height, false, null, null);
                        videoList.add(videoFile);
                    }
                } else {
                    Log.e("VideoDataFetchingTask", "fetchVideoList: relativePath == appOutputDir relativePath : " + pathColumnString);
                }
            }
            if (!cursor2.isClosed()) {
                cursor2.close();
            }
        }
        return videoList;
    }

    /**
     * Returns a one-element list holding the video output folder, as a relative path on scoped
     * storage and as a file-system path otherwise, so it can be compared with the path computed
     * for each row.
     */
    public final List<String> getAppOutputDirs() {
        List<String> outputDirs = new ArrayList<>();
        outputDirs.add(FileNameUtils.isScopedStorage() ? FileNameUtils.getVideoOutputRelativePath() : FileNameUtils.getVideoOutputPath());
        return outputDirs;
    }

    /**
     * Returns 0 when the key is absent or on any exception, including a failed setDataSource or a
     * non-numeric value.
     */
    public final int extractVideoWidth(Uri videoFileUri) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(context, videoFileUri);
            String extractMeta18 = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            return extractMeta18 != null ? Integer.parseInt(extractMeta18) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            // release is wrapped in its own try so that an error while releasing cannot replace
            // the value already being returned.
            try {
                metaRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same steps as extractVideoWidth but reads the height key; it returns 0 on a missing value or
     * any failure.
     */
    private int extractVideoHeight(Uri videoFileUri) {
        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        try {
            metaRetriever.setDataSource(context, videoFileUri);
            String extractMeta19 = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return extractMeta19 != null ? Integer.parseInt(extractMeta19) : 0;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        } finally {
            try {
                metaRetriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
