/*
 * Carries one file's compression state: locations, progress, sizes and timestamps; both duration
 * methods pass a millisecond difference to formatDurationVerbose.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import compress.CoroutineHelpersKt.formatDurationVerbose
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CompressProgress(
    @b_2("fileTitle") var fileTitle: String,
    @b_2("filePath") var filePath: String,
    @b_2("fileUriString") var fileUriString: String,
    @b_2("progress") var progress: Int,
    @b_2("originalFileSize") var originalFileSize: Long,
    @b_2("compressedFileSize") var compressedFileSize: Long,
    @b_2("startTimeStamp") var startTimeStamp: Long = 0L,
    @b_2("endTimeStamp") var endTimeStamp: Long = 0L,
    @b_2("outputFileUriString") var outputFileUriString: String = ""

    ){
        /**
         * Counts from startTimeStamp to now; if startTimeStamp is left at 0, the span is the whole
         * clock reading.
         */
        fun getCurrentTimeDuration(): String {
            val currentTimeStamp = System.currentTimeMillis()
            var result = formatDurationVerbose(currentTimeStamp - startTimeStamp)
            return result
        }
    /**
     * If endTimeStamp is still 0 while a start is set, the difference is negative.
     */
    fun getTotalTimeDuration(): String {
        var result = formatDurationVerbose(endTimeStamp - startTimeStamp)
        return result
    }

}
