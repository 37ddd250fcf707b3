/*
 * Holds the videos chosen for trimming and the trim range of whichever one is selected.
 * fetchChosenVideosToTrim loads the saved selection from appPrefs on a coroutine, probes each file
 * with ffmpegHelper, seeds outputVideoInfo from the probed info plus the current format, codec and
 * speed preset, and selects the first video. The trim getters and updaters then read and write the
 * selected video's outputVideoInfo, falling back to originalVideoInfo. updateVideoProcessingInfo
 * writes the edited list back to appPrefs. ffmpegHelper must be assigned before fetching.
 */
package com.tormero.videocompressor.ui.videoTrimmer

import android.net.Uri
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.arthenica.ffmpegkit.FFmpegKitConfig
import com.tormero.videocompressor.application.VideoCompressorApp
import com.tormero.videocompressor.common.base.BaseAndroidViewModel
import com.tormero.videocompressor.models.CodecOption
import com.tormero.videocompressor.models.FormatOption
import com.tormero.videocompressor.models.SpeedOption
import com.tormero.videocompressor.models.Time
import com.tormero.videocompressor.models.VideoFile

import options.CodecNames
import options.FormatNames

import app.billing.EventLogger
import app.compression.VideoCompressor

import kotlinx.coroutines.launch

private const val TAG = "VideoTrimViewModel"

class VideoTrimViewModel(app: VideoCompressorApp) : BaseAndroidViewModel(app) {
    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException, so fetchChosenVideosToTrim fails if called first.
     */
    lateinit var ffmpegHelper: VideoCompressor
    var helper: EventLogger? = null
    @JvmField
    var videoFiles: List<VideoFile> = mutableListOf()
    var outputFormat: FormatOption = FormatNames.getDefaultFormatOption()
    var videoCodec: CodecOption = CodecNames.getDefaultCodecOption()

    /**
     * The returned LiveData emits true once the current list has been cached, so observers know
     * the save finished before moving on.
     */
    fun updateVideoProcessingInfo(): LiveData<Boolean> {
        val completed = MutableLiveData<Boolean>()
        coroutineScope.launch {
            Log.e(
                TAG,
                "updateCompressedVideoInfo: selectedVideos : $videoFiles"
            )
            appPrefs.cacheVideoPaths(videoFiles)
            completed.postValue(true)
        }
        return completed
    }

    /**
     * The result is posted from the coroutine, so observers get the list only after every file has
     * been probed.
     */
    fun fetchChosenVideosToTrim(): LiveData<List<VideoFile>> {
        val resultLiveData = MutableLiveData<List<VideoFile>>()
        coroutineScope.launch {
            val chosenVideos = appPrefs.selectedVideos
            if (!chosenVideos.isNullOrEmpty()) {
                // Replaces the whole list, so any earlier selection or trim edits are dropped.
                videoFiles = chosenVideos.toMutableList()
                videoFiles.forEach { videoFile ->
                    videoFile.isSelected = false
                    // The SAF parameter lets FFmpeg read the content Uri without a file path.
                    videoFile.originalVideoInfo =
                        ffmpegHelper.probeFileInfo(
                            FFmpegKitConfig.getSafParameterForRead(
                                app,
                                Uri.parse(videoFile.uriString)
                            ), videoFile
                        )
                            .also {
                                Log.e(
                                    TAG,
                                    "fetchChosenVideosToCompress: videoInfo : $it"
                                )
                            }
                    // Trim edits go to this copy, while originalVideoInfo stays as the fallback
                    // and as the baseline the target getters compare against.
                    videoFile.outputVideoInfo = videoFile.originalVideoInfo?.copy()
                    videoFile.outputVideoInfo?.apply {
                        outputFormat = this@VideoTrimViewModel.outputFormat.extension
                        videoCodec = this@VideoTrimViewModel.videoCodec.value
                        speedPreset = this@VideoTrimViewModel.speedPreset.value
                    }
                }
                // Only reached for a non-empty list, so index 0 exists.
                videoFiles[0].isSelected = true
            }
            // With nothing saved, this posts whatever list was already held, which is empty by
            // default.
            resultLiveData.postValue(videoFiles)
        }
        return resultLiveData
    }

    /**
     * Null when nothing is selected, for example before fetching, and every getter below then
     * falls back to its sentinel.
     */
    fun getSelectedVideo() = videoFiles.firstOrNull { it.isSelected }

    /**
     * Saving a trim from the trim-only screen is a premium feature.
     */
    fun isTrimAllowed() = isPremiumUser()

    /**
     * Fixed preset applied to every output info during fetching.
     */
    private var speedPreset: SpeedOption =
        SpeedOption(1, "Normal", "Smallest File Size", "veryfast", true)

    // -2 when the output bit rate is unchanged from the original
    fun getTargetVideoBitRate() =
        if (getSelectedVideo()?.outputVideoInfo?.videoBitRate == getSelectedVideo()?.originalVideoInfo?.videoBitRate) -2 else (getSelectedVideo()?.outputVideoInfo?.videoBitRate
            ?: -2)

    // -2.0 when the output frame rate is unchanged from the original
    fun getTargetFrameRate() =
        if (getSelectedVideo()?.outputVideoInfo?.videoFrameRate == getSelectedVideo()?.originalVideoInfo?.videoFrameRate) {
            -2.0
        } else getSelectedVideo()?.outputVideoInfo?.videoFrameRate
            ?: -2.0

    /**
     * -100 marks that no selected video or probed info exists.
     */
    fun getOriginalHeight() =
        getSelectedVideo()?.originalVideoInfo?.height ?: -100

    fun getOriginalWidth() =
        getSelectedVideo()?.originalVideoInfo?.width ?: -100

    /**
     * Prefers the edited end time, then the probed one, then zero.
     */
    fun getCurrentVideoTrimEndTime(): Time {
        val sec = getSelectedVideo()
        Log.e(TAG, "getCurrentVideoTrimEndTime: endTime : ${sec?.outputVideoInfo?.endTime}")
        return sec?.outputVideoInfo?.endTime ?: sec?.originalVideoInfo?.endTime
        ?: Time(0, 0, 0, 0)
    }

    /**
     * For 0:01:05.250 this gives (0 + 60 + 5) * 1000 + 250 = 65250; the 1000L moves the arithmetic
     * to Long.
     */
    fun getCurrentVideoTrimEndTimeInMillis(): Long {
        val endTime = getCurrentVideoTrimEndTime()
        return (((endTime.hour * 60 * 60) + (endTime.minute * 60) + endTime.second) * 1000L + endTime.milliSecond)
            .also {
                Log.e(
                    TAG,
                    "getCurrentVideoTrimEndTimeInMillis: $it"
                )
            }
    }

    /**
     * Same fallback order as the end time: edited, then probed, then zero.
     */
    fun getCurrentVideoTrimStartTime(): Time {
        val sec = getSelectedVideo()
        return sec?.outputVideoInfo?.startTime ?: sec?.originalVideoInfo?.startTime
        ?: Time(0, 0, 0, 0)
    }

    fun getCurrentVideoTrimStartTimeInMillis(): Long {
        val startTime = getCurrentVideoTrimStartTime()
        return (((startTime.hour * 60 * 60) + (startTime.minute * 60) + startTime.second) * 1000L + startTime.milliSecond)
            .also {
                Log.e(
                    TAG,
                    "getCurrentVideoTrimStartTimeInMillis: $it"
                )
            }
    }

    /**
     * Matches by uriString, so duplicates are all selected and an unknown video leaves none
     * selected.
     */
    fun selectVideo(videoFile: VideoFile) {
        videoFiles.forEach {
            it.isSelected = it.uriString == videoFile.uriString
        }
    }

    /**
     * Does nothing when no video is selected or its outputVideoInfo is null.
     */
    fun updateCurrentVideoTrimEndTime(time: Time) {
        val selectedVideo = getSelectedVideo()
        if (selectedVideo != null){
            Log.e(TAG, "updateCurrentVideoTrimEndTime: time : $time, outputVideoInfo : ${selectedVideo.outputVideoInfo}" )
            selectedVideo.outputVideoInfo?.endTime = time
        }
    }

    /**
     * Like the end-time update, a missing selection or null outputVideoInfo makes this a no-op.
     */
    fun updateCurrentVideoTrimStartTime(time: Time) {
        val selectedVideo = getSelectedVideo()
        if (selectedVideo != null){
            Log.e(TAG, "updateCurrentVideoTrimStartTime: time : $time, outputVideoInfo : ${selectedVideo.outputVideoInfo}" )
            selectedVideo.outputVideoInfo?.startTime = time
            Log.e(TAG, "updateCurrentVideoTrimStartTime after update, outputVideoInfo : ${selectedVideo.outputVideoInfo}")
        }
    }


}
