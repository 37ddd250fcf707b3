/*
 * Carries compression progress along with the saved file's size in bytes and its URI as a string.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CompressionProgress(
    @b_2("progress") var progress: Float,
    @b_2("savedFileSize") var savedFileSize: Long,
    @b_2("fileUriString") var fileUriString: String
)
