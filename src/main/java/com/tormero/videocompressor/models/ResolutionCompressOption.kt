package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * compressedWidth and compressedHeight default to -1, which no real dimension equals;
 * bitRateThreshold defaults to 2000 and frameRateThreshold to 24.0.
 */
@Keep
data class ResolutionCompressOption(
    @field:SerializedName("id") var id: Int,
    @field:SerializedName("title") var title: String,
    @field:SerializedName("description") var description: String,
    @field:SerializedName("resolutionThreshold") var resolutionThreshold: Int,
    @field:SerializedName("compressedWidth") var compressedWidth: Int = -1,
    @field:SerializedName("compressedHeight") var compressedHeight: Int = -1,
    @field:SerializedName("bitRateThreshold") var bitRateThreshold: Int = 2000,
    @field:SerializedName("frameRateThreshold") var frameRateThreshold: Double = 24.0,
    @field:SerializedName("isSelected") var isSelected: Boolean = false
)
