/*
 * Holds a width and height, and threshold defaults to the smaller side, so 1920 by 1080 gives
 * 1080.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class Dimension(
    @b_2("width") var width: Int,
    @b_2("height") var height: Int,
    @b_2("threshold") var threshold: Int = minOf(width, height),
    @b_2("maintainAspectRatio") var maintainAspectRatio: Boolean = true
)
