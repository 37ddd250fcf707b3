/*
 * Copies trim ranges from the stored selection onto the view model's videos, matching them by
 * uriString. The videos are then written back as the new stored selection, and true is posted when
 * done. A video with no stored match, or with no start or end time, keeps its current output info.
 */
package velnera

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.ui.velneRa.VelneRaViewModel

class UpdateVideoTrimInfo(
    private val viewModel: VelneRaViewModel,
    private val doneLiveData: MutableLiveData<Boolean>,
) {

    fun update() {
        val selectedVideos = viewModel.appPrefs.selectedVideos

        viewModel.videoFiles.forEach { videoFile ->
           val selectedVideo = selectedVideos?.find { it.uriString == videoFile.uriString }
            val startTime = selectedVideo?.outputVideoInfo?.startTime
            val endTime = selectedVideo?.outputVideoInfo?.endTime

            if (selectedVideo != null && startTime != null && endTime != null) {
                if (videoFile.outputVideoInfo == null) {
                    // With no output info yet, it starts from a copy of the original. If both are
                    // null, the assignments below have no effect.
                    videoFile.outputVideoInfo = videoFile.originalVideoInfo?.copy()
                }
                videoFile.outputVideoInfo?.startTime = startTime
                videoFile.outputVideoInfo?.endTime = endTime
                // A null stored status falls back to 1.
                videoFile.outputVideoInfo?.trimOrCutStatus = selectedVideo.outputVideoInfo?.trimOrCutStatus ?: 1
            }
        }

        viewModel.appPrefs.cacheVideoPaths(viewModel.videoFiles)

        //Log the trim range of every cached video after the update.
        val afterUpdating = viewModel.appPrefs.selectedVideos?.map {
            "Start Time : ${it.outputVideoInfo?.startTime} end time : ${it.outputVideoInfo?.endTime}"
        }
        Log.e("VelneRaViewMode", "updateVideoTrimInfoFromCache: afterUpdating : $afterUpdating" )

        doneLiveData.postValue(true)
    }
}
