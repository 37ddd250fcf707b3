/*
 * Loads the videos stored in appPrefs.selectedVideos into the view model. Each one is probed for
 * its media info and given an output copy that carries the chosen format, codec and speed. The
 * list is then posted to videosLiveData with the first video selected.
 */
package velnera

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import app.compression.VideoCompressor
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel

class FetchChosenVideos(
    private val viewModel: VelneRaViewModel,
    private val videosLiveData: MutableLiveData<List<VideoFile>>
) {

    fun fetch() {
        //If any videos were chosen, load their metadata information and apply the selected output settings.
        viewModel.appPrefs.selectedVideos?.let { selectedVideos ->
            if (!selectedVideos.isNullOrEmpty()) {
                viewModel.videoFiles = selectedVideos as MutableList<VideoFile>
                viewModel.videoFiles.forEach { videoFile ->
                    videoFile.isSelected = false
                    val uriString = Uri.parse(videoFile.uriString)
                    val inputVideoPath = FFmpegKitConfig.getSafParameterForRead(viewModel.application, uriString)

                    val videoFileInfo =
                        VideoCompressor(viewModel.application).probeFileInfo(inputVideoPath, videoFile)
                    videoFile.originalVideoInfo = videoFileInfo
                    // Working on a copy lets the output settings change without touching
                    // originalVideoInfo. If the probe returns null, outputVideoInfo is null too.
                    videoFile.outputVideoInfo = videoFileInfo?.copy()?.apply {
                        outputFormat = viewModel.selectedFormat.extension
                        videoCodec = viewModel.selectedCodec.value
                        speedPreset = viewModel.selectedSpeed.value
                    }
                }

                // The list was checked as non-empty above, so index 0 exists.
                viewModel.videoFiles[0].isSelected = true
            }
        }

        // This is posted even when nothing was chosen, and then carries whatever videoFiles
        // already held.
        videosLiveData.postValue(viewModel.videoFiles)
    }
}
