/*
 * Lists the files this app has written to its output folder, for audio when typeOutput is 6 and
 * for video in every other case. On scoped storage it queries MediaStore for rows whose
 * relative_path equals the output folder, newest first. Otherwise it lists the output directory on
 * disk and reads video dimensions through MediaMetadataRetriever. The two branches fill the
 * OutputFile URI field differently: a content URI built from _id on scoped storage, and the file's
 * absolute path otherwise.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.tormero.videocompressor.models.Dimension;
import com.tormero.videocompressor.models.OutputFile;

import util.FileNameUtils;

import java.io.File;

public final class OutputFileFetcher {
    public final Context context;

    public OutputFileFetcher(Context context) {
        this.context = context;
    }

    /**
     * Returns an empty list when the query gives no cursor or the directory cannot be listed.
     */
    public final java.util.ArrayList<OutputFile> fetchOutputFiles(int typeOutput) {
        if (FileNameUtils.isScopedStorage()) {
            java.util.ArrayList<OutputFile> outputList = new java.util.ArrayList<>();
            // Both the collection and the column set depend on typeOutput; only the video
            // projection includes width and height.
            Uri collection = typeOutput == 6 ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            String[] projection = typeOutput == 6 ? new String[]{"_id", "_display_name", "date_modified", "_size", "relative_path"} : new String[]{"_id", "_display_name", "date_modified", "_size", "width", "height", "relative_path"};
            String whereClause = "relative_path =?";
            // The selection is an exact match, so files in subfolders of the output folder are not
            // returned; a typeOutput of 4 and any value other than 6 both use the video output
            // path.
            Cursor cursor = context.getContentResolver().query(collection, projection, whereClause, new String[]{typeOutput == 4 ? FileNameUtils.getVideoOutputRelativePath() : typeOutput == 6 ? FileNameUtils.getAudioOutputRelativePath() : FileNameUtils.getVideoOutputRelativePath()}, "date_modified desc");
            if (cursor != null) {
                Cursor cursor2 = cursor;
                int idColumn = cursor2.getColumnIndexOrThrow("_id");
                int displayNameIndex = cursor2.getColumnIndexOrThrow("_display_name");
                int relative_path_index = cursor2.getColumnIndexOrThrow("relative_path");
                int dateColumn = cursor2.getColumnIndexOrThrow("date_modified");
                int sizeColumn = cursor2.getColumnIndexOrThrow("_size");
                // With no width or height column for audio, the index is set to -1 so the loop
                // below can substitute a placeholder.
                int widthColumn = typeOutput == 6 ? -1 : cursor2.getColumnIndexOrThrow("width");
                int heightColumn = typeOutput == 6 ? -1 : cursor2.getColumnIndexOrThrow("height");
                while (cursor2.moveToNext()) {
                    String idColumnString = cursor2.getString(idColumn);
                    String displayNameIndexString = cursor2.getString(displayNameIndex);
                    String relativePath = cursor2.getString(relative_path_index);
                    long dateInSecond = cursor2.getLong(dateColumn);
                    long dateInMillis = 1000L * dateInSecond;
                    long size = cursor2.getLong(sizeColumn);
                    // A missing column gives 1 rather than 0, so audio rows still pass the
                    // dimension filter further down.
                    int width = widthColumn > -1 ? cursor2.getInt(widthColumn) : 1;
                    int height = heightColumn > -1 ? cursor2.getInt(heightColumn) : 1;
                    Uri imageUri = Uri.withAppendedPath(collection, idColumnString);
                    String imageUriString = imageUri.toString();
                    // Rows with a zero or negative width, height or size are skipped; for a video,
                    // width 0 drops the row, while an audio row with size 100 and placeholder 1×1
                    // is kept.
                    if (width > 0 && height > 0 && size > 0) {
                        OutputFile orientationVideo = new OutputFile(displayNameIndexString, relativePath, imageUriString, dateInMillis, size, width, height, typeOutput, false);
                        outputList.add(orientationVideo);
                    }
                }
                if (!cursor2.isClosed()) {
                    cursor2.close();
                }
            }
            return outputList;
        }
        // Same type choice as the scoped branch, but with the output directory's file-system path
        // instead of a relative path.
        String outputPath = typeOutput == 4 ? FileNameUtils.getVideoOutputPath() : typeOutput == 6 ? FileNameUtils.getAudioOutputPath() : FileNameUtils.getVideoOutputPath();
        File[] listFiles = new File(outputPath).listFiles();
        java.util.ArrayList<OutputFile> outputList2 = new java.util.ArrayList<>();
        if (listFiles != null) {
            for (File file : listFiles) {
                // Only existing, non-empty entries are kept; listFiles imposes no order, so this
                // list is not sorted by date as the scoped branch is.
                if (file != null && file.exists() && file.length() > 0) {
                    Uri fileUri = Uri.fromFile(file);
                    Log.e("OutputDataFetchingTask", "fetchOutputFileForOtherAndroid: file : " + file.getAbsolutePath() + ", uri : " + fileUri);
                    Dimension dimension = null;
                    try {
                        MediaMetadataRetriever metaRetriver = new MediaMetadataRetriever();
                        try {
                        metaRetriver.setDataSource(context, fileUri);
                        String extractMeta18 = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                        // A missing metadata value counts as 0, which is what an audio file
                        // without a video track gives here.
                        int width2 = extractMeta18 != null ? Integer.parseInt(extractMeta18) : 0;
                        String extractMeta19 = metaRetriver.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                        int height2 = extractMeta19 != null ? Integer.parseInt(extractMeta19) : 0;
                        dimension = new Dimension(width2, height2, Math.min(width2, height2), true);
                        } finally {
                            // The retriever is released in finally, so it is freed on both success
                            // and failure.
                            metaRetriver.release();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure, including a non-numeric value in Integer.parseInt, leaves
                        // the entry with 0×0 dimensions instead of dropping the file.
                        dimension = new Dimension(0, 0, 0, true);
                    }
                    int width3 = dimension.getWidth();
                    int height3 = dimension.getHeight();
                    String name = file.getName();
                    String parent = file.getParent();
                    // getParent is null for a path with no parent component, so the absolute path
                    // is used instead.
                    if (parent == null) {
                        parent = file.getAbsolutePath();
                    }
                    String absolutePath = file.getAbsolutePath();
                    long lastModified = file.lastModified();
                    long length = file.length();
                    // Unlike the scoped branch, entries are kept even with 0 width or height, and
                    // the time comes from File.lastModified, which is already in milliseconds.
                    OutputFile orientationVideo2 = new OutputFile(name, parent, absolutePath, lastModified, length, width3, height3, typeOutput, false);
                    outputList2.add(orientationVideo2);
                }
            }
        }
        return outputList2;
    }
}
