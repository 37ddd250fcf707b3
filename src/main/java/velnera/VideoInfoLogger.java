/*
 * Appends the video's output info to the caller's builder, which stays modified, then logs the
 * whole builder under key.
 */
package velnera;

import android.util.Log;

import com.tormero.videocompressor.models.VideoFile;

public final class VideoInfoLogger {
    public static void logVideoInfo(VideoFile videoFile, StringBuilder sb, String key) {
        sb.append(videoFile.getOutputVideoInfo());
        Log.e(key, sb.toString());
    }
}
