/*
 * Holds one output format choice for Gson serialization, with flags for premium status and
 * selection state.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class FormatOption(
    @b_2("id") var id: Int,
    @b_2("title") var title: String,
    @b_2("extension") var extension: String,
    @b_2("isPremium") var isPremium: Boolean = false,
    @b_2("isSelected") var isSelected: Boolean = false
)
