/*
 * Describes a compression choice built on a resolution threshold, with optional compressed width
 * and height.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Omitted arguments give -1 for both compressed dimensions, 2000 for the bitrate threshold, 24.0
 * for the frame-rate threshold, and unselected.
 */
@Keep
data class ResolutionCompressOption(
    @field:b_2("id") var id: Int,
    @field:b_2("title") var title: String,
    @field:b_2("description") var description: String,
    @field:b_2("resolutionThreshold") var resolutionThreshold: Int,
    @field:b_2("compressedWidth") var compressedWidth: Int = -1,
    @field:b_2("compressedHeight") var compressedHeight: Int = -1,
    @field:b_2("bitRateThreshold") var bitRateThreshold: Int = 2000,
    @field:b_2("frameRateThreshold") var frameRateThreshold: Double = 24.0,
    @field:b_2("isSelected") var isSelected: Boolean = false
)
