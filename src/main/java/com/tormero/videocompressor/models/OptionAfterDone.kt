package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Properties are var, so data-class equals and hashCode change when fields are reassigned.
 */
@Keep
data class OptionAfterDone(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("iconResource") var iconResource: Int
)
