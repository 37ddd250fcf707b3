/*
 * Orders VideoFile objects by getTitle ascending through compareValues, where a null sorts before
 * any value. SortVideoFilesCoroutine uses it for option 1.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFile;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFileTitleAscComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFile) first).getTitle(), ((VideoFile) second).getTitle());
    }
}
