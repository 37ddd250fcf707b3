package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys in SerializedName are fixed strings, so renaming a property keeps its key.
 */
@Keep
data class QualityOption(
    @field:SerializedName("title") var title: String,
    @field:SerializedName("qualityValue") var qualityValue: Int,
    @field:SerializedName("selected") var selected: Boolean = false
)
