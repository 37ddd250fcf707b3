package app.convert

import androidx.lifecycle.MutableLiveData
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.convertVideo.ConvertViewModel

class RemoveVideoFromSelection(
    private val viewModel: ConvertViewModel,
    private val result: MutableLiveData<Boolean>,
    private val file: VideoFile
){
    fun execute(){
        val selectedList = viewModel.appPrefs.selectedVideos as MutableList<VideoFile>
        // Matches on uriString, so every entry for this video is removed, duplicates included.
        selectedList.removeAll { it.uriString == file.uriString }
        // The shortened list is stored; the observer of result then reloads the screen from it.
        viewModel.appPrefs.cacheVideoPaths(selectedList)
        result.postValue(true)
    }
}
