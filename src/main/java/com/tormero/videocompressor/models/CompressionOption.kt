/*
 * Describes one selectable compression choice and its target output size in bytes; Gson uses the
 * annotated keys for each field.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class CompressionOption(
    @b_2("title")      var title:      String,
    @b_2("description") var description: String,
    @b_2("outputFileSizeInBytes") var outputFileSizeInBytes: Long,
    @b_2("videoInfo") var videoInfo: VideoInfo?,
    @b_2("selected")      var selected:      Boolean = false
)
