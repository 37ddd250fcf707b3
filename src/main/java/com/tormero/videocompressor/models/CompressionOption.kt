package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept under code shrinking; selected defaults to false, so options start unselected.
 */
@Keep
data class CompressionOption(
    @SerializedName("title")      var title:      String,
    @SerializedName("description") var description: String,
    @SerializedName("outputFileSizeInBytes") var outputFileSizeInBytes: Long,
    @SerializedName("videoInfo") var videoInfo: VideoInfo?,
    @SerializedName("selected")      var selected:      Boolean = false
)
