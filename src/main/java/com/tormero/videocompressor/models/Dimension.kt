package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * threshold defaults to the smaller side, e.g. 1920x1080 gives 1080.
 */
@Keep
data class Dimension(
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    @SerializedName("threshold") var threshold: Int = minOf(width, height),
    @SerializedName("maintainAspectRatio") var maintainAspectRatio: Boolean = true
)
