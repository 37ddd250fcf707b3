// Stands in for FFmpegKit's FFmpegKitConfig (com.arthenica:ffmpeg-kit); sessions run Debian's
// ffmpeg/ffprobe as child processes, and SAF parameters are real file paths those processes can open.
package com.arthenica.ffmpegkit;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FFmpegKitConfig {

    private static volatile StatisticsCallback globalStatisticsCallback;

    private static final Map<Long, Session> runningSessions = new ConcurrentHashMap<>();

    private FFmpegKitConfig() {
    }

    /** Sets the callback that receives the Statistics of every FFmpeg session; null removes it. */
    public static void enableStatisticsCallback(final StatisticsCallback statisticsCallback) {
        globalStatisticsCallback = statisticsCallback;
    }

    /** Runs the session on the calling thread and returns when ffmpeg has ended. */
    public static void ffmpegExecute(final FFmpegSession ffmpegSession) {
        ffmpegSession.execute();
    }

    /** A path ffmpeg can read the Uri's content from; see getSafParameter. */
    public static String getSafParameterForRead(final Context context, final Uri uri) {
        return getSafParameter(context, uri, "r");
    }

    /**
     * Returns a file path for the Uri that the ffmpeg child process can open in openMode:
     * the path of a file:// Uri; otherwise the `_data` column of the Uri's row; for reading
     * without such a path, a temporary copy of the content in the context's cache directory.
     */
    public static String getSafParameter(final Context context, final Uri uri, final String openMode) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        final ContentResolver resolver = context.getContentResolver();
        String path = null;
        try (Cursor cursor = resolver.query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
        } catch (final RuntimeException e) {
            // The provider has no _data column; fall through.
        }
        final boolean forWriting = openMode.contains("w");
        if (path != null && (forWriting || new File(path).canRead())) {
            return path;
        }
        if (forWriting) {
            throw new IllegalArgumentException("No file path to write " + uri + " to.");
        }
        final String name = uri.getLastPathSegment();
        final String suffix = name != null && name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : null;
        try {
            final File copy = File.createTempFile("saf", suffix, context.getCacheDir());
            copy.deleteOnExit();
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("No content for " + uri);
                }
                in.transferTo(out);
            }
            return copy.getAbsolutePath();
        } catch (final IOException e) {
            throw new IllegalArgumentException("Failed to read " + uri + ".", e);
        }
    }

    static void deliverStatistics(final Statistics statistics) {
        final StatisticsCallback callback = globalStatisticsCallback;
        if (callback != null) {
            try {
                callback.apply(statistics);
            } catch (final RuntimeException e) {
                // As in FFmpegKit, an exception in the callback does not stop the session.
                e.printStackTrace();
            }
        }
    }

    static void addRunningSession(final Session session) {
        runningSessions.put(session.getSessionId(), session);
    }

    static void removeRunningSession(final Session session) {
        runningSessions.remove(session.getSessionId());
    }

    static List<Session> runningSessions() {
        return new ArrayList<>(runningSessions.values());
    }
}
