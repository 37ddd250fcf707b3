/*
 * One audio quality choice with fixed Gson JSON keys; isSelected defaults to false.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class AudioQualityOption(
    @b_2("id") var id: Int,
    @b_2("title") var title: String,
    @b_2("value") var value: Int,
    @b_2("isSelected") var isSelected: Boolean = false
)
