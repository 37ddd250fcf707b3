/*
 * A target file size option in bytes, with flags for whether it is selected and whether it is a
 * custom size.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class FixedSize(
    @b_2("title") var title: String,
    @b_2("sizeInBytes") var sizeInBytes: Long,
    @b_2("selected") var selected: Boolean = false,
    @b_2("isCustomSize") var isCustomSize: Boolean = false
)
