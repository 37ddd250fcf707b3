/*
 * Builds output file names from a video's title. The title loses its last extension and is cut to
 * 200 characters, then gets an underscore, the current time in milliseconds and an extension
 * chosen from the output settings.
 */
package app.compression;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.tormero.videocompressor.models.VideoFile;
import com.tormero.videocompressor.models.VideoInfo;


import util.FileNameUtils;

public final class OutputFileNamer {
    public final Context context;

    public OutputFileNamer(Context context) {
        this.context = context;
    }

    /**
     * For example, title clip.mov with output format .mp4 gives clip_<millis>.mp4; the extension
     * is appended exactly as returned, with no dot added.
     */
    public final String getOutputFileName(VideoFile videoFile, int i) {
        String outputExtension = getOutputFileExtension(videoFile, i);
        String fileTitle = videoFile.getTitle();
        Intrinsics.checkNotNullParameter(fileTitle, "fileTitle");
        // Drop the original extension from the title
        int dotIndex = fileTitle.lastIndexOf('.');
        // dotIndex > 0 keeps a title that only starts with a dot, such as .clip, whole.
        if (dotIndex > 0) {
            fileTitle = fileTitle.substring(0, dotIndex);
        }
        if (fileTitle.length() > 200) {
            fileTitle = fileTitle.substring(0, 200);
            Intrinsics.checkNotNullExpressionValue(fileTitle, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        }
        return fileTitle + '_' + System.currentTimeMillis() + outputExtension;
    }

    public final String getOutputFileExtension(VideoFile videoFile, int i) {
        String fileExtension = FileNameUtils.getFileExtension(videoFile.getTitle());
        VideoInfo outputVideoInfo = videoFile.getOutputVideoInfo();
        // Mode 2 uses only the output format and defaults to .mp3; other modes fall back to the
        // title's own extension when the output format is missing or empty.
        if (i == 2) {
            if (outputVideoInfo != null) {
                fileExtension = outputVideoInfo.getOutputFormat();
            } else {
                fileExtension = null;
            }
            if (fileExtension == null || fileExtension.length() == 0) {
                return ".mp3";
            }
            return fileExtension;
        }
        String outputFormat = outputVideoInfo != null ? outputVideoInfo.getOutputFormat() : null;
        if ((outputFormat == null || outputFormat.length() == 0 ? 1 : 0) != 0) {
            return fileExtension;
        }
        return outputFormat;
    }
}
