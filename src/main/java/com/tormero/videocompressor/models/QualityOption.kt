/*
 * Pairs a quality label with an integer quality value and a selection flag, which is unselected by
 * default.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class QualityOption(
    @field:b_2("title") var title: String,
    @field:b_2("qualityValue") var qualityValue: Int,
    @field:b_2("selected") var selected: Boolean = false
)
