/*
 * Loads the saved video selection into the view model and probes each file's media info through a
 * read parameter built from its URI. It seeds each file's output info with the default format's
 * extension and the probed audio bitrate, marks only the first video selected, and posts the list
 * to the LiveData.
 */
package app.audio.selection

import android.net.Uri
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.videoToAudio.VideoToAudioViewModel
import app.compression.VideoCompressor
import options.FormatOptions

suspend fun fetchChosenVideosToCompress(
    viewModel: VideoToAudioViewModel,
    videosLiveData: MutableLiveData<MutableList<VideoFile>>
) {
    val selectedVideos = viewModel.appPrefs.selectedVideos
    if (!selectedVideos.isNullOrEmpty()) {
        viewModel.videoFiles = selectedVideos as MutableList<VideoFile>
        viewModel.videoFiles.forEach {
            it.isSelected = false
            val inputVideoPath = FFmpegKitConfig.getSafParameterForRead(viewModel.app, Uri.parse(it.uriString))
            val videoInfo = VideoCompressor(viewModel.app).probeFileInfo(inputVideoPath, it)
            Log.e("VideoToAudioViewModel", "fetchChosenVideosToCompress: videoInfo : $videoInfo")
            it.originalVideoInfo = videoInfo
            it.outputVideoInfo = videoInfo?.copy()
            it.outputVideoInfo?.outputFormat = FormatOptions.getDefaultFormat().extension
            // Uses -1 when the probe returned no info or no audio bitrate.
            it.outputVideoInfo?.audioBitrate = videoInfo?.audioBitrate?: -1
        }
        // Runs only when the selection is non-empty, so index 0 exists.
        viewModel.videoFiles[0].isSelected = true
    }
    // Posts even when nothing was saved, so observers still get the view model's current list.
    videosLiveData.postValue(viewModel.videoFiles)
}
