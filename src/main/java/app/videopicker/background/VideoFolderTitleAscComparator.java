/*
 * Orders VideoFolder objects by getTitle ascending through compareValues, where a null sorts
 * first. SortVideoFoldersCoroutine uses it for sort option 1.
 */
package app.videopicker.background;

import com.tormero.videocompressor.models.VideoFolder;

import kotlin.comparisons.ComparisonsKt;

public final class VideoFolderTitleAscComparator<T> implements java.util.Comparator {
    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((VideoFolder) first).getTitle(), ((VideoFolder) second).getTitle());
    }
}
