package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isSelected defaults to false, and value is a String, not a number.
 */
@Keep
data class SpeedOption(
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String,
    @SerializedName("subTitle")
    var subTitle: String,
    @SerializedName("value")
    var value: String,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
)
