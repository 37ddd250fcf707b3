package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both flags default to false: entries start unselected and not custom.
 */
@Keep
data class FixedSize(
    @SerializedName("title") var title: String,
    @SerializedName("sizeInBytes") var sizeInBytes: Long,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("isCustomSize") var isCustomSize: Boolean = false
)
