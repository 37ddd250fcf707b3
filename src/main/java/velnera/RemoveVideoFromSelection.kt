package velnera

import androidx.lifecycle.u_2
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel

class RemoveVideoFromSelection(
    private val viewModel: VelneRaViewModel,
    private val doneLiveData: u_2<Boolean>,
    private val file: VideoFile
) {

    fun remove() {
        val selectedVideos = viewModel.videoCache().loadVideos() as MutableList<VideoFile>

         // Removes every cached entry sharing this uriString, so duplicates of the file go too.
         selectedVideos.removeAll{it.uriString == file.uriString}
        viewModel.videoCache().saveVideos(selectedVideos)
        doneLiveData.j(true)
    }
}
