/*
 * Orders VideoFile objects largest first by comparing the second file's getSizeInBytes against the
 * first's. SortVideoFilesCoroutine applies it for option 4.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFile;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFileSizeDescComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFile) second).getSizeInBytes(), ((VideoFile) first).getSizeInBytes());
    }
}
