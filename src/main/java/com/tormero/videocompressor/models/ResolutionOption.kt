/*
 * Holds one selectable resolution entry with a title, an integer value and a selection flag.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class ResolutionOption(

    @b_2("title")
    var title: String,
    @b_2("value")
    var value: Int,
    @b_2("isSelected")
    var isSelected: Boolean = false
)
