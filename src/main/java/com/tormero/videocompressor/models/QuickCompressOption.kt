/*
 * Describes a preset compression choice as a resolution scale factor plus bitrate and frame-rate
 * thresholds, with a selection flag.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Each Gson key equals its property name, and isSelected defaults to false.
 */
@Keep
data class QuickCompressOption(
    @field:b_2("id") var id: Int,
    @field:b_2("title") var title: String,
    @field:b_2("description") var description: String,
    @field:b_2("resolutionScaleFactor") var resolutionScaleFactor: Double,
    @field:b_2("bitRateThreshold") var bitRateThreshold: Int,
    @field:b_2("frameRateThreshold") var frameRateThreshold: Double,
    @field:b_2("isSelected") var isSelected: Boolean = false
)
