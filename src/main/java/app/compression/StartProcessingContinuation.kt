/*
 * Compresses a batch of files one at a time. It queues the file at currentFileIndex, then loops
 * until totalCompressed reaches totalToCompress. Each pass takes the next file from videoQueue,
 * creates its output entry in MediaStore and hands it, with a CompressionListener, to
 * ffmpegHelper.runCommand. A following file is queued only by that listener's onSuccess or by the
 * null-URI branch here, so the loop advances together with finished files. A type of 2 selects
 * audio output; any other value selects video.
 */
@file:JvmName("StartProcessingContinuation")

package app.compression

import android.content.ContentResolver
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import android.util.Log
import com.tormero.videocompressor.models.CompressionProgress
import com.tormero.videocompressor.models.VideoFile
import com.tormero.videocompressor.videoCompression.VideoProcessingService
import kotlin.jvm.internal.Ref
import util.FileNameUtils
import java.io.File

suspend fun startProcessing(
     service: VideoProcessingService,
    type: Int
) {
    // Seeds the queue with the first file, so the first take() has a file to return.
    service.videoQueue.add(service.videoFiles[service.currentFileIndex])
    Log.e("VideoCompressionService", "startProcessing: totalCompressed : ${service.totalCompressed}, totalToCompress : ${service.totalToCompress}")
    while (service.totalCompressed < service.totalToCompress) {
        Log.e("VideoCompressionService","startCompression: looping....totalCompressedVideo : ${service.totalCompressed}, totalVideoToCompress : ${service.totalToCompress}")
        val videoFile: VideoFile = service.videoQueue.take()
        val fileHelper = service.outputFileNamer
        val outputUri: Uri?
        if (FileNameUtils.isScopedStorage()) {
            val fileName = fileHelper.getOutputFileName(videoFile, type)
            val originalExtension = FileNameUtils.getFileExtension(videoFile.title)
            val extension = fileHelper.getOutputFileExtension(videoFile, type)
            val contentResolver: ContentResolver? = fileHelper.context.contentResolver
            val parentFolder = FileNameUtils.getOutputFolder(type)
            val values = ContentValues()
            // type 2 is audio output
            val mimeType = if (type == 2) {
                "audio/*"
            } else when (extension) {
                ".3gp" -> "video/3gpp"
                ".3g2" -> "video/3gpp2"
                else -> "video/*"
            }
            Log.e("VideoProcessingFileHelp", "getOutputFileUriForAndroidX: extension : $extension, mimeType : $mimeType, originalExtension : $originalExtension")
            values.put("relative_path", parentFolder)
            values.put("mime_type", mimeType)
            values.put("_display_name", fileName)
            values.put("title", fileName)
            Log.e("VideoProcessingFileHelp", "getOutputFileUriForAndroidX: parentFolder : $parentFolder, mimeType : $mimeType, title : $fileName")
            // Audio output goes into the audio collection and everything else into the video
            // collection; a null insert result or a null resolver leaves outputUri null.
            outputUri = if (type == 2) {
                contentResolver?.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                contentResolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
        } else {
            val fileName = fileHelper.getOutputFileName(videoFile, type)
            val originalExtension = FileNameUtils.getFileExtension(videoFile.title)
            val extension = fileHelper.getOutputFileExtension(videoFile, type)
            val outputFile = File(FileNameUtils.getOutputFolder(type) + fileName)
            // An existing file at that path is reused rather than recreated.
            if (!outputFile.exists()) {
                outputFile.createNewFile()
            }
            val contentResolver: ContentResolver? = fileHelper.context.contentResolver
            val values = ContentValues()
            val mimeType = if (type == 2) {
                "audio/*"
            } else when (extension) {
                ".3gp" -> "video/3gpp"
                ".3g2" -> "video/3gpp2"
                else -> "video/*"
            }
            Log.e("VideoProcessingFileHelp", "getOutputFileUriForAndroidX: extension : $extension, mimeType : $mimeType, originalExtension : $originalExtension")
            values.put("_data", outputFile.absolutePath)
            values.put("mime_type", mimeType)
            values.put("_display_name", fileName)
            values.put("title", fileName)
            outputUri = if (type == 2) {
                contentResolver?.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            } else {
                contentResolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)
            }
            Log.e("VideoProcessingFileHelp", "getOutputFileUriForOtherAndroid: videoUri : $outputUri, contentResolver : $contentResolver")
        }
        Log.e("VideoCompressionService","startCompression: outputUri : $outputUri")
        outputUri?.let {
            // Each file gets a fresh holder, so its listener starts with no stored progress.
            val progressHolder = Ref.ObjectRef<CompressionProgress?>()
            val compressProgress = service.compressProgressList.find { compressProgress ->
                compressProgress.fileUriString == videoFile.uriString
            }
            // The start time is stamped on the matching progress record; a file without a record
            // still runs.
            compressProgress?.startTimeStamp = System.currentTimeMillis()
            val listener = CompressionListener(progressHolder, service, videoFile)
            service.ffmpegHelper.runCommand(videoFile, type, it, listener)
        }
        // Without an output URI no listener will advance the batch, so the file is counted as done
        // here and the next one is queued. With totalToCompress 2 and a failed first insert,
        // totalCompressed becomes 1, currentFileIndex becomes 1, and videoFiles[1] is queued.
        if (outputUri == null) {
            service.totalCompressed++
            service.currentFileIndex++
            if (service.totalCompressed < service.totalToCompress) {
                service.videoQueue.add(service.videoFiles[service.currentFileIndex])
            }
        }
    }
}
