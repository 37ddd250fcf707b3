package app.sorting;

import com.tormero.videocompressor.models.VideoFileSortOption;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's sort orders, by the ids SortVideoFilesCoroutine and SortVideoFoldersCoroutine switch
 * on: 1 and 2 title A to Z and Z to A, 3 and 4 size smallest and largest first, 5 and 6 date oldest
 * and newest first.
 */
public final class SortOptionsHelper {

    private SortOptionsHelper() {
    }

    public static List<VideoFileSortOption> getSortOptions() {
        List<VideoFileSortOption> options = new ArrayList<>();
        options.add(new VideoFileSortOption(1, "Title (A to Z)", false));
        options.add(new VideoFileSortOption(2, "Title (Z to A)", false));
        options.add(new VideoFileSortOption(3, "Size (smallest first)", false));
        options.add(new VideoFileSortOption(4, "Size (largest first)", false));
        options.add(new VideoFileSortOption(5, "Date (oldest first)", false));
        options.add(getDefaultSortOption());
        return options;
    }

    /** Newest first: the order the media store queries already return. */
    public static VideoFileSortOption getDefaultSortOption() {
        return new VideoFileSortOption(6, "Date (newest first)", false);
    }
}
