package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class FrameRateOption(
    @b_2(value = "title") var title: String,
    @b_2(value = "value") var value: Double,
    @b_2(value = "isSelected") var isSelected: Boolean = false
) {
    // A value of -2.0 marks the "keep original frame rate" option.
    fun isOriginal(): Boolean {
        // Exact Double equality, so only a stored -2.0 matches, not a computed near value.
        return value == -2.0
    }

}
