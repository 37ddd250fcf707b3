/*
 * Holds one speed choice with an id, title, subtitle, string value and selection flag.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class SpeedOption(
    @b_2("id")
    var id: Int,
    @b_2("title")
    var title: String,
    @b_2("subTitle")
    var subTitle: String,
    @b_2("value")
    var value: String,
    @b_2("isSelected")
    var isSelected: Boolean = false
)
