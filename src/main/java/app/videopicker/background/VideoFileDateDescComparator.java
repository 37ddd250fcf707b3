/*
 * Orders VideoFile objects newest first by passing second before first to compareValues on
 * lastModifiedTimestamp. SortVideoFilesCoroutine uses it for option 6.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFile;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFileDateDescComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFile) second).getLastModifiedTimestamp(), ((VideoFile) first).getLastModifiedTimestamp());
    }
}
