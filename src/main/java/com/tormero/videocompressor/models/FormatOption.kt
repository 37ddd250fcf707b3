package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * isPremium and isSelected default to false when omitted at construction.
 */
@Keep
data class FormatOption(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("extension") var extension: String,
    @SerializedName("isPremium") var isPremium: Boolean = false,
    @SerializedName("isSelected") var isSelected: Boolean = false
)
