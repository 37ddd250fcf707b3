package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every field except isSelected must be supplied, whereas ResolutionCompressOption gives its
 * thresholds defaults.
 */
@Keep
data class QuickCompressOption(
    @field:SerializedName("id") var id: Int,
    @field:SerializedName("title") var title: String,
    @field:SerializedName("description") var description: String,
    @field:SerializedName("resolutionScaleFactor") var resolutionScaleFactor: Double,
    @field:SerializedName("bitRateThreshold") var bitRateThreshold: Int,
    @field:SerializedName("frameRateThreshold") var frameRateThreshold: Double,
    @field:SerializedName("isSelected") var isSelected: Boolean = false
)
