/*
 * Holds state for the folder view of the picker: the VideoFetcher, the current sort option, the
 * folder list and a LiveData for observers. It has no methods, so callers read and write these
 * fields directly. The sort option starts at SortOptionsHelper's default.
 */
package com.tormero.videocompressor.ui.videoPicker.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.tormero.videocompressor.common.base.BaseViewModel;
import com.tormero.videocompressor.models.VideoFileSortOption;
import com.tormero.videocompressor.models.VideoFolder;

import app.media.VideoFetcher;

import app.sorting.SortOptionsHelper;

import java.util.ArrayList;
import java.util.List;

public final class VideoFolderViewModel extends BaseViewModel {

    public VideoFetcher fileFetchingTask;

    public VideoFileSortOption sortOption = SortOptionsHelper.getDefaultSortOption();
    public List<VideoFolder> videoFolders = new ArrayList<>();
    public final MutableLiveData<List<VideoFolder>> videoFoldersLiveData = new MutableLiveData<>();
}
