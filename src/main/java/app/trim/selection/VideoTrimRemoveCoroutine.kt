/*
 * Removes all saved entries that share the video's URI string, caches what remains through
 * cacheVideoPaths, and signals completion by posting true to the LiveData.
 */
package app.trim.selection

import androidx.lifecycle.MutableLiveData
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.videoTrimmer.VideoTrimViewModel

suspend fun removeVideoFromSelection(
    viewModel: VideoTrimViewModel,
    removedLiveData: MutableLiveData<Boolean>,
    video: VideoFile
) {
    val currentSelection = viewModel.appPrefs.selectedVideos as MutableList<VideoFile>
    currentSelection.removeAll { it.uriString == video.uriString }
    viewModel.appPrefs.cacheVideoPaths(currentSelection)
    removedLiveData.postValue(true)
}
