package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept under code shrinking so the class and its members keep their names.
 */
@Keep
data class CompressionProgress(
    @SerializedName("progress") var progress: Float,
    @SerializedName("savedFileSize") var savedFileSize: Long,
    @SerializedName("fileUriString") var fileUriString: String
)
