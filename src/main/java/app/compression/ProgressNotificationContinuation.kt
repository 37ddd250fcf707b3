@file:JvmName("ProgressNotificationContinuation")

package app.compression

import android.util.Log
import com.tormero.videocompressor.videoCompression.VideoProcessingService
import kotlinx.coroutines.delay

/**
 * After one second, clears isRunning and drops the foreground notification; completed is only
 * logged.
 */
suspend fun VideoProcessingService.updateCompressionProgressNotification(completed: Double) {
    delay(1_000)
    isRunning = false
    Log.e("VideoCompressionService","updateCompressionProgressNotification: completed : $completed")
    stopForeground(true)
}
