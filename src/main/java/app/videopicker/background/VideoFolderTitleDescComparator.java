/*
 * Orders VideoFolder objects by getTitle descending, comparing second against first with
 * compareValues. SortVideoFoldersCoroutine uses it for option 2.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFolder;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFolderTitleDescComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFolder) second).getTitle(), ((VideoFolder) first).getTitle());
    }
}
