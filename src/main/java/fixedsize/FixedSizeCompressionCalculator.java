package fixedsize;

import com.tormero.videocompressor.models.Dimension;

/**
 * Output settings that make a video fit a target file size: the video bit rate for the size over
 * the duration, and the next standard size below the source's short side.
 */
public final class FixedSizeCompressionCalculator {

    /**
     * Kbps that fit targetFileSizeMb (less 1 MB for audio and container) over durationMs, e.g. 51 MB
     * over 100 s gives (51 - 1) x 8190 / 100 = 4095. A source rate of at least 1 that is already
     * under it is kept.
     */
    public int targetBitRate(double targetFileSizeMb, long durationMs, int originalBitRate) {
        long durationSeconds = Math.max(durationMs / 1000, 1L);
        long targetBitRate = Math.max((long) targetFileSizeMb - 1L, 1L) * 8190 / durationSeconds;
        return 1L <= originalBitRate && originalBitRate < targetBitRate ? originalBitRate : (int) targetBitRate;
    }

    /**
     * Steps the short side down to the next standard size (1080, 720, 480, 360, 240; 240 and under
     * stays) and scales the other side with it, both even.
     */
    public Dimension targetDimension(int width, int height) {
        int shortSide = Math.min(height, width);
        int targetShortSide;
        if (shortSide > 1080) {
            targetShortSide = 1080;
        } else if (shortSide > 720) {
            targetShortSide = 720;
        } else if (shortSide > 480) {
            targetShortSide = 480;
        } else if (shortSide > 360) {
            targetShortSide = 360;
        } else if (shortSide > 240) {
            targetShortSide = 240;
        } else {
            targetShortSide = shortSide;
        }
        int reduction = shortSide - targetShortSide;
        int newWidth;
        int newHeight;
        if (height < width) {
            newHeight = height - reduction;
            newWidth = (int) ((float) newHeight / height * width) & ~1;
        } else {
            newWidth = width - reduction;
            newHeight = (int) ((float) newWidth / width * height) & ~1;
        }
        int outWidth = newWidth - width % 2;
        int outHeight = newHeight - height % 2;
        return new Dimension(outWidth, outHeight, Math.min(outWidth, outHeight), true);
    }
}
