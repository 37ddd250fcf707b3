/*
 * Answers MediaStore calls from the files under mediaDir() and builds a fresh in-memory table on
 * every query, so rows appear and disappear with the files. Unlike Android's provider, it keeps no
 * database of its own and knows only the file, video and audio collections.
 */
package stubs.media;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.zip.CRC32;

/**
 * Stands in for Android's MediaStore provider (authority "media") on a device, which Robolectric does
 * not have. It serves real files from a folder, the device's shared storage: system property
 * {@code videocompressor.media.dir}, default {@code <user.dir>/target/media}. Every file below it is a
 * row of the Files table ({@code content://media/<volume>/file}); video/* and audio/* files are also
 * rows of the Video and Audio tables ({@code content://media/<volume>/video/media}, {@code .../audio/media}). Duration, width and height come from Debian's ffprobe. Queries load the table into an
 * in-memory SQLite table and run the caller's projection, selection, arguments and sort order on it.
 * Inserts create the file, deletes remove it, and openFile opens it; nothing the app does updates a
 * row. Robolectric side registration, in a test or the start:
 * {@code Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);}
 */
public class MediaStoreStandIn extends ContentProvider {
    public static final String DIR_PROPERTY = "videocompressor.media.dir";
    private static final String TAG = "MediaStoreStandIn";
    /**
     * These twelve columns are all that a query can use. A projection, selection or sort order
     * that names any other MediaStore column fails in SQLite here, while Android's provider has
     * those columns.
     */
    private static final String COLUMNS = "_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
            + " _size INTEGER, mime_type TEXT, date_modified INTEGER, relative_path TEXT,"
            + " bucket_display_name TEXT, duration INTEGER, width INTEGER, height INTEGER";

    private final Map<String, Long> ids = new HashMap<>();
    private final Map<String, String> insertedMimeTypes = new HashMap<>();
    private final Map<String, Object[]> probes = new HashMap<>();

    /** The folder that stands for the device's shared storage. */
    public static File mediaDir() {
        return new File(System.getProperty(DIR_PROPERTY, System.getProperty("user.dir") + "/target/media")).getAbsoluteFile();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        SQLiteDatabase db = load(table);
        try (Cursor c = db.query("media", projection, where(uri, selection), args(uri, selectionArgs), null, null, sortOrder)) {
            // Copied out, so that the in-memory database can be closed here.
            MatrixCursor out = new MatrixCursor(c.getColumnNames(), c.getCount());
            while (c.moveToNext()) {
                Object[] row = new Object[c.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    switch (c.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER: row[i] = c.getLong(i); break;
                        case Cursor.FIELD_TYPE_FLOAT: row[i] = c.getDouble(i); break;
                        case Cursor.FIELD_TYPE_STRING: row[i] = c.getString(i); break;
                        case Cursor.FIELD_TYPE_BLOB: row[i] = c.getBlob(i); break;
                        default: row[i] = null;
                    }
                }
                out.addRow(row);
            }
            return out;
        } finally {
            db.close();
        }
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table == null || itemId(uri) != null) {
            throw new IllegalArgumentException("Unsupported insert uri " + uri);
        }
        File root = mediaDir();
        File file;
        if (values.getAsString("_data") != null) {
            file = new File(values.getAsString("_data")).getAbsoluteFile();
            if (!file.getPath().startsWith(root.getPath() + "/")) {
                throw new IllegalArgumentException("Requested path " + file + " is not under " + root);
            }
        } else {
            String relativePath = values.getAsString("relative_path");
            if (relativePath == null) {
                relativePath = table.equals("video") ? "Movies/" : table.equals("audio") ? "Music/" : "Download/";
            }
            String name = values.getAsString("_display_name");
            if (name == null) {
                name = values.getAsString("title") != null ? values.getAsString("title") : String.valueOf(System.currentTimeMillis());
            }
            file = new File(new File(root, relativePath), name);
            int dot = name.lastIndexOf('.');
            for (int n = 1; file.exists(); n++) {
                file = new File(file.getParentFile(), dot > 0 ? name.substring(0, dot) + " (" + n + ")" + name.substring(dot) : name + " (" + n + ")");
            }
        }
        if (values.getAsString("mime_type") != null) {
            insertedMimeTypes.put(file.getPath(), values.getAsString("mime_type"));
        }
        if (!inTable(table, mimeType(file))) {
            insertedMimeTypes.remove(file.getPath());
            throw new IllegalArgumentException("MIME type " + mimeType(file) + " cannot be inserted into " + uri);
        }
        try {
            file.getParentFile().mkdirs();
            file.createNewFile();
        } catch (java.io.IOException e) {
            Log.w(TAG, "insert: cannot create " + file, e);
            return null;
        }
        return ContentUris.withAppendedId(contentUri(table, uri.getPathSegments().get(0)), idOf(file));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Android's MediaStore accepts updates to its rows. This stub throws on every update.
        throw new UnsupportedOperationException("The app updates no media row: " + uri);
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        for (File file : select(uri, selection, selectionArgs)) {
            if (file.delete()) {
                insertedMimeTypes.remove(file.getPath());
                count++;
            }
        }
        return count;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        List<File> files = itemId(uri) != null ? select(uri, null, null) : new ArrayList<>();
        if (files.isEmpty()) {
            throw new FileNotFoundException("No item at " + uri);
        }
        return ParcelFileDescriptor.open(files.get(0), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public synchronized String getType(Uri uri) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        if (itemId(uri) != null) {
            List<File> files = select(uri, null, null);
            return files.isEmpty() ? null : mimeType(files.get(0));
        }
        switch (table) {
            case "video": return MediaStore.Video.Media.CONTENT_TYPE;
            case "audio": return MediaStore.Audio.Media.CONTENT_TYPE;
            default: return null;
        }
    }

    /**
     * MediaStore.createDeleteRequest: the PendingIntent of the consent screen. The items themselves
     * are deleted by the caller's delete() after a positive result, as the app does.
     */
    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!MediaStore.CREATE_DELETE_REQUEST_CALL.equals(method)) {
            return super.call(method, arg, extras);
        }
        Intent consent = new Intent(MediaStore.CREATE_DELETE_REQUEST_CALL);
        consent.setClipData(extras.getParcelable(MediaStore.EXTRA_CLIP_DATA, ClipData.class));
        Bundle result = new Bundle();
        result.putParcelable(MediaStore.EXTRA_RESULT, PendingIntent.getActivity(getContext(), 0, consent, PendingIntent.FLAG_IMMUTABLE));
        return result;
    }

    /** "video", "audio" or "file" for a collection or item uri, else null. */
    private static String table(Uri uri) {
        List<String> s = uri.getPathSegments();
        if (s.size() >= 2 && s.size() <= 3 && s.get(1).equals("file")) {
            return "file";
        }
        if (s.size() >= 3 && s.size() <= 4 && s.get(2).equals("media") && (s.get(1).equals("video") || s.get(1).equals("audio"))) {
            return s.get(1);
        }
        return null;
    }

    private static String itemId(Uri uri) {
        List<String> s = uri.getPathSegments();
        return table(uri) != null && s.size() == (s.get(1).equals("file") ? 3 : 4) ? s.get(s.size() - 1) : null;
    }

    private static Uri contentUri(String table, String volume) {
        switch (table) {
            case "video": return MediaStore.Video.Media.getContentUri(volume);
            case "audio": return MediaStore.Audio.Media.getContentUri(volume);
            default: return MediaStore.Files.getContentUri(volume);
        }
    }

    private static boolean inTable(String table, String mimeType) {
        switch (table) {
            case "video": return mimeType.startsWith("video/");
            case "audio": return mimeType.startsWith("audio/");
            default: return true;
        }
    }

    private static String where(Uri uri, String selection) {
        if (itemId(uri) == null) {
            return selection;
        }
        return selection == null || selection.isEmpty() ? "_id = ?" : "_id = ? AND (" + selection + ")";
    }

    private static String[] args(Uri uri, String[] selectionArgs) {
        if (itemId(uri) == null) {
            return selectionArgs;
        }
        String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
        all[0] = itemId(uri);
        if (selectionArgs != null) {
            System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
        }
        return all;
    }

    /** The files of the rows that the uri and selection match. */
    private List<File> select(Uri uri, String selection, String[] selectionArgs) {
        List<File> files = new ArrayList<>();
        try (Cursor c = query(uri, new String[]{"_data"}, selection, selectionArgs, null)) {
            while (c != null && c.moveToNext()) {
                files.add(new File(c.getString(0)));
            }
        }
        return files;
    }

    /** An in-memory table "media" holding one row per file of the table. */
    private SQLiteDatabase load(String table) {
        List<File> files = new ArrayList<>();
        collect(mediaDir(), files);
        files.sort(null);
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE media (" + COLUMNS + ")");
        String root = mediaDir().getPath();
        for (File file : files) {
            String mimeType = mimeType(file);
            if (!inTable(table, mimeType)) {
                continue;
            }
            Object[] probe = probe(file);
            String folder = file.getParent();
            ContentValues row = new ContentValues();
            row.put("_id", idOf(file));
            row.put("_data", file.getPath());
            row.put("_display_name", file.getName());
            row.put("title", (String) probe[4]);
            row.put("_size", file.length());
            row.put("mime_type", mimeType);
            row.put("date_modified", file.lastModified() / 1000);
            row.put("relative_path", folder.equals(root) ? "/" : folder.substring(root.length() + 1) + "/");
            row.put("bucket_display_name", new File(folder).getName());
            row.put("duration", (Long) probe[1]);
            row.put("width", (Integer) probe[2]);
            row.put("height", (Integer) probe[3]);
            db.insert("media", null, row);
        }
        return db;
    }

    private static void collect(File dir, List<File> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                collect(child, files);
            } else {
                files.add(child.getAbsoluteFile());
            }
        }
    }

    /** Stable per path: a hash of the path below the folder. */
    private long idOf(File file) {
        Long id = ids.get(file.getPath());
        if (id == null) {
            CRC32 crc = new CRC32();
            crc.update(file.getPath().substring(mediaDir().getPath().length()).getBytes(StandardCharsets.UTF_8));
            id = Math.max(1L, crc.getValue() & 0x7fffffffL);
            while (ids.containsValue(id)) {
                id++;
            }
            ids.put(file.getPath(), id);
        }
        return id;
    }

    private String mimeType(File file) {
        String name = file.getName();
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "mp4": return "video/mp4";
            case "m4v": return "video/x-m4v";
            case "mkv": return "video/x-matroska";
            case "webm": return "video/webm";
            case "3gp": return "video/3gpp";
            case "3g2": return "video/3gpp2";
            case "avi": return "video/avi";
            case "mov": return "video/quicktime";
            case "flv": return "video/x-flv";
            case "wmv": return "video/x-ms-wmv";
            case "ts": return "video/mp2ts";
            case "mpg": case "mpeg": return "video/mpeg";
            case "ogv": return "video/ogg";
            case "mp3": return "audio/mpeg";
            case "m4a": return "audio/mp4";
            case "aac": return "audio/aac";
            case "wav": return "audio/x-wav";
            case "ogg": case "oga": return "audio/ogg";
            case "opus": return "audio/opus";
            case "flac": return "audio/flac";
            case "amr": return "audio/amr";
            case "ac3": return "audio/ac3";
            case "wma": return "audio/x-ms-wma";
            case "mp2": return "audio/mpeg";
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            default:
                String inserted = insertedMimeTypes.get(file.getPath());
                return inserted != null ? inserted : "application/octet-stream";
        }
    }

    /** {stamp, duration ms, width, height, title} from ffprobe, cached per path and mtime. */
    private Object[] probe(File file) {
        long stamp = file.lastModified() * 31 + file.length();
        Object[] cached = probes.get(file.getPath());
        if (cached != null && (Long) cached[0] == stamp) {
            return cached;
        }
        String name = file.getName();
        Object[] probe = {stamp, null, null, null, name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name};
        if (file.length() > 0) {
            try {
                Process process = new ProcessBuilder("ffprobe", "-v", "quiet", "-print_format", "json", "-show_format", "-show_streams", file.getPath())
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = process.getInputStream()) {
                    in.transferTo(out);
                }
                process.waitFor();
                JSONObject json = new JSONObject(out.toString("UTF-8"));
                JSONObject format = json.optJSONObject("format");
                if (format != null) {
                    double seconds = format.optDouble("duration");
                    if (!Double.isNaN(seconds)) {
                        probe[1] = Math.round(seconds * 1000);
                    }
                    JSONObject tags = format.optJSONObject("tags");
                    if (tags != null && !tags.optString("title").isEmpty()) {
                        probe[4] = tags.optString("title");
                    }
                }
                JSONArray streams = json.optJSONArray("streams");
                for (int i = 0; streams != null && i < streams.length(); i++) {
                    JSONObject stream = streams.getJSONObject(i);
                    JSONObject disposition = stream.optJSONObject("disposition");
                    if ("video".equals(stream.optString("codec_type")) && (disposition == null || disposition.optInt("attached_pic") == 0)) {
                        probe[2] = stream.optInt("width");
                        probe[3] = stream.optInt("height");
                        break;
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "ffprobe failed on " + file, e);
            }
        }
        probes.put(file.getPath(), probe);
        return probe;
    }
}
