/*
 * Removes every stored entry whose uriString matches the given file, writes the shorter list back
 * through cacheVideoPaths and posts true to signal that it is done.
 */
package velnera

import androidx.lifecycle.MutableLiveData
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel

class RemoveVideoFromSelection(
    private val viewModel: VelneRaViewModel,
    private val doneLiveData: MutableLiveData<Boolean>,
    private val file: VideoFile
) {

    fun remove() {
        val selectedVideos = viewModel.appPrefs.selectedVideos as MutableList<VideoFile>

         selectedVideos.removeAll{it.uriString == file.uriString}
        viewModel.appPrefs.cacheVideoPaths(selectedVideos)
        doneLiveData.postValue(true)
    }
}
