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
        val selectedList = viewModel.selectedVideos.value as MutableList<VideoFile>
        // Matches on uriString, so every entry for this video is removed, duplicates included.
        selectedList.removeAll { it.uriString == file.uriString }
        // Reassigning the list is what notifies observers; removing from it alone does not.
        viewModel.selectedVideos.value = selectedList
        result.value= true
    }
}
