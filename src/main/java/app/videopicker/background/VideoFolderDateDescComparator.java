/*
 * Orders VideoFolder objects newest first by comparing the second folder's lastModifiedTimestamp
 * against the first's. SortVideoFoldersCoroutine uses it for option 6.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFolder;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFolderDateDescComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFolder) second).getLastModifiedTimestamp(), ((VideoFolder) first).getLastModifiedTimestamp());
    }
}
