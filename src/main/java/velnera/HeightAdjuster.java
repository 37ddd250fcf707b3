/*
 * Adds amount to the video info's height in place; negative amounts shrink it.
 */
package velnera;

import com.tormero.videocompressor.models.VideoInfo;

public final class HeightAdjuster {
    public static void increaseHeight(VideoInfo videoInfo, int amount) {
        videoInfo.setHeight(videoInfo.getHeight() + amount);
    }
}
