/*
 * Pairs a library title with its description, serialized by Gson under fixed keys.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OpenSourceLibrary(
    @b_2("title") var title: String,
    @b_2("description") var description: String
)
