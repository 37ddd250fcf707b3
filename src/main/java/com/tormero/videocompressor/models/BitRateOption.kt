/*
 * One bitrate choice: a title, a text range and the integer valueInKBPS, with isSelected false by
 * default.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class BitRateOption(
    @b_2("id") var id: Int,
    @b_2("title") var title: String,
    @b_2("range") var range: String,
    @b_2("valueInKBPS") var valueInKBPS: Int,
    @b_2("isSelected") var isSelected: Boolean = false
)
