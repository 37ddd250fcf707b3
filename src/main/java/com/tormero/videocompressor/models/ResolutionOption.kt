package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isSelected defaults to false, so new options start unselected.
 */
@Keep
data class ResolutionOption(

    @SerializedName("title")
    var title: String,
    @SerializedName("value")
    var value: Int,
    @SerializedName("isSelected")
    var isSelected: Boolean = false
)
