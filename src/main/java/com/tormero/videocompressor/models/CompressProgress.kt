package com.tormero.videocompressor.models

import androidx.annotation.Keep
import compress.CoroutineHelpersKt.formatDurationVerbose
import com.google.gson.annotations.SerializedName

@Keep
data class CompressProgress(
    @SerializedName("fileTitle") var fileTitle: String,
    @SerializedName("filePath") var filePath: String,
    @SerializedName("fileUriString") var fileUriString: String,
    @SerializedName("progress") var progress: Int,
    @SerializedName("originalFileSize") var originalFileSize: Long,
    @SerializedName("compressedFileSize") var compressedFileSize: Long,
    @SerializedName("startTimeStamp") var startTimeStamp: Long = 0L,
    @SerializedName("endTimeStamp") var endTimeStamp: Long = 0L,
    @SerializedName("outputFileUriString") var outputFileUriString: String = ""

    ){
        /**
         * Measures from startTimeStamp to now; if startTimeStamp stays 0, this spans the whole
         * epoch.
         */
        fun getCurrentTimeDuration(): String {
            val currentTimeStamp = System.currentTimeMillis()
            var result = formatDurationVerbose(currentTimeStamp - startTimeStamp)
            return result
        }
    /**
     * With both timestamps left at their default 0, this formats a zero duration.
     */
    fun getTotalTimeDuration(): String {
        var result = formatDurationVerbose(endTimeStamp - startTimeStamp)
        return result
    }

}
