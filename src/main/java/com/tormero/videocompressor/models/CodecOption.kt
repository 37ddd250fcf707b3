package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike the other option types, value is a String, not an Int.
 */
@Keep
data class CodecOption(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("titleTrimmed") var titleTrimmed: String,
    @SerializedName("value") var value: String,
    @SerializedName("isSelected") var isSelected: Boolean = false
)
