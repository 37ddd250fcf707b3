/*
 * Orders VideoFolder objects by the newest video time stored in lastModifiedTimestamp, oldest
 * first. SortVideoFoldersCoroutine uses it for option 5.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFolder;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFolderDateAscComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFolder) first).getLastModifiedTimestamp(), ((VideoFolder) second).getLastModifiedTimestamp());
    }
}
