/*
 * Receives the callbacks of one file's compression run and feeds them into the shared
 * VideoProcessingService state. Progress reports are kept in the holder and passed to the
 * service's progress and notification updates. On success it stamps the file's progress record,
 * advances the service's file index and counters, and bumps persisted counters. It then either
 * queues the next file, which lets the startProcessing loop go on, or ends the batch and reports
 * the whole progress list. On failure it clears isRunning and, after one second on the main scope,
 * drops the foreground notification and reports the failure.
 */
package app.compression

import android.util.Log
import com.tormero.videocompressor.models.CompressionProgress
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.videoCompression.VideoProcessingService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * progressHolder keeps the latest reported progress so that onSuccess can force it to 100.
 */
class CompressionListener(val progressHolder: Ref.ObjectRef<CompressionProgress?>, val service: VideoProcessingService, val file: VideoFile) :
    VideoCompressor.CompressionCallback {


    override fun onProgress(progressCompressor: CompressionProgress) {
        Log.e("VideoCompressionService","onCompressionProgress: Progress : $progressCompressor.progress")
        progressHolder.element = progressCompressor
        service.updateProgress(progressCompressor)
        service.updateNotification()
    }

    override fun onFailure(failureMessage: String, errorLog: String) {
        service.isRunning = false
        service.mainScope.launch {
            // The one-second wait comes before the foreground notification is removed and the
            // failure callback fires; counters and the queue are left untouched here.
            delay(1_000)
            service.stopForeground(true)
            service.progressCallback?.onFileResult(failureMessage, errorLog)
            Log.e("VideoCompressionService","onFFMPEGOperationFailed: failureMessage : $failureMessage, error log : $errorLog")
        }
    }

    override fun onSuccess(savedFilePath: String) {
        val progress = service.compressProgressList.find { compressProgress ->
            compressProgress.fileUriString == file.uriString
        }
        progress?.endTimeStamp = System.currentTimeMillis()
        progress?.outputFileUriString = savedFilePath
        progressHolder.element?.let { compressionProgress ->
            compressionProgress.progress = 100F
            service.updateProgress(compressionProgress)
        }
        Log.e("VideoCompressionService","onCompressionCompleted: Saved At : $savedFilePath")
        service.updateNotification()
        // currentFileIndex must still point at the finished file; after the increment it indexes
        // the next one. With 3 files, the second success moves it from 1 to 2 and queues
        // videoFiles[2].
        ++service.currentFileIndex
        ++service.totalCompressed
        val prefs = service.storageHelper.preferences
        val currentCountValue =
            prefs.getInt("total_compression_to_show_rating_popup", 0)
        val editor = service.storageHelper.editor
        editor.putInt(
            "total_compression_to_show_rating_popup",
            currentCountValue + 1
        )
        // commit() writes synchronously, so the incremented count is stored before the next file
        // is queued.
        editor.commit()
        Log.e("VideoCompressionService", "onCompressionCompleted: savedFilePath : $savedFilePath, totalToCompress : ${service.totalToCompress}, totalCompressed : ${service.totalCompressed}")
        if (service.totalCompressed < service.totalToCompress) {
            service.videoFiles[service.currentFileIndex].let { videoFile ->
                service.videoQueue.add(videoFile)
            }
        } else {
            // Once totalCompressed reaches totalToCompress, the batch ends and the caller gets
            // every file's progress record at once.
            service.isRunning = false
            Log.e("VideoCompressionService", "onFFMPEGOperationCompleted: called")
            service.progressCallback?.onProgressChanged(service.compressProgressList)
        }
        // Both counters are read, incremented by one and written back with apply() on each
        // success.
        val totalProcessCount =
            service.cacheHelper.preferences.getInt("total_video_process_count", 0) + 1
        service.cacheHelper.preferences.edit().putInt("total_video_process_count", totalProcessCount).apply()
        val withoutWatermarkCount =
            service.cacheHelper.preferences.getInt("done_without_watermark", 0) + 1
        service.cacheHelper.preferences.edit().putInt("done_without_watermark", withoutWatermarkCount).apply()
    }

}
