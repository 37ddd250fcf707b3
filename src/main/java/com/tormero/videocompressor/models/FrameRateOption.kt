package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FrameRateOption(
    @SerializedName(value = "title") var title: String,
    @SerializedName(value = "value") var value: Double,
    @SerializedName(value = "isSelected") var isSelected: Boolean = false
) {
    // A value of -2.0 marks the "keep original frame rate" option.
    fun isOriginal(): Boolean {
        // Exact Double equality, so only a stored -2.0 matches, not a computed near value.
        return value == -2.0
    }

}
