/*
 * Tracks which videos the user has picked, alongside an event logger and a VideoFetcher that are
 * set from outside. Selection is kept as a map of flags, so getSelectedCount counts only the true
 * values rather than the map's size.
 */
package com.tormero.videocompressor.ui.videoPicker.viewmodel;

import com.tormero.videocompressor.common.base.BaseViewModel;
import com.tormero.videocompressor.models.VideoFile;

import app.billing.EventLogger;

import app.media.VideoFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VideoPickerViewModel extends BaseViewModel {

    public EventLogger firebaseEventHelper;
    public VideoFetcher fileFetchingTask;

    /**
     * A key mapped to false counts as not selected.
     */
    public final HashMap<String, Boolean> selectedFiles = new HashMap<>();
    public final List<VideoFile> selectedVideos = new ArrayList<>();

    /**
     * Example: {a=true, b=false, c=true} gives 2, and an empty map gives 0.
     */
    public final int getSelectedCount() {
        int count = 0;
        if (!selectedFiles.isEmpty()) {
            for (Boolean selected : selectedFiles.values()) {
                if (selected) count++;
            }
        }
        return count;
    }
}
