package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Range is kept as text, apart from the numeric valueInKBPS.
 */
@Keep
data class BitRateOption(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String,
    @SerializedName("range") var range: String,
    @SerializedName("valueInKBPS") var valueInKBPS: Int,
    @SerializedName("isSelected") var isSelected: Boolean = false
)
