/*
 * Orders VideoFile objects smallest first by comparing getSizeInBytes with compareValues.
 * SortVideoFilesCoroutine applies it for sort option 3.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFile;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFileSizeAscComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFile) first).getSizeInBytes(), ((VideoFile) second).getSizeInBytes());
    }
}
