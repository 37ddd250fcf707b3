/*
 * Describes one action offered after completion: an id, a title and an icon resource id.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OptionAfterDone(
    @b_2("id") var id: Int,
    @b_2("title") var title: String,
    @b_2("iconResource") var iconResource: Int
)
