/*
 * Orders VideoFile objects by lastModifiedTimestamp, oldest first, for option 5 in
 * SortVideoFilesCoroutine. Equal times give 0, so a stable sort keeps their order.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFile;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFileDateAscComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFile) first).getLastModifiedTimestamp(), ((VideoFile) second).getLastModifiedTimestamp());
    }
}
