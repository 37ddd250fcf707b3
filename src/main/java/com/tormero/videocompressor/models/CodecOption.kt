/*
 * One codec choice with full and trimmed titles and a string value; isSelected defaults to false.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CodecOption(
    @b_2("id") var id: Int,
    @b_2("title") var title: String,
    @b_2("titleTrimmed") var titleTrimmed: String,
    @b_2("value") var value: String,
    @b_2("isSelected") var isSelected: Boolean = false
)
