package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AudioQualityOption(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("value") var value: Int,
    @SerializedName("isSelected") var isSelected: Boolean = false
)
