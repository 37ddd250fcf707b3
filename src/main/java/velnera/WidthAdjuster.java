/*
 * Adds value to the video info's width in place; negative values shrink it.
 */
package velnera;

import com.tormero.videocompressor.models.VideoInfo;

public final class WidthAdjuster {
    public static void increaseWidth(VideoInfo videoInfo, int value) {
        videoInfo.setWidth(videoInfo.getWidth() + value);
    }
}
