/*
 * Tracks a compression batch: how many items are done, failed and targeted, a message and a list
 * of per-item results, stored under fixed Gson keys and Java-serializable.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

@Keep
data class VideoCompressionProgress(
    @JsonKey("totalDone")
    var totalDone:Int,
    @JsonKey("totalFailed")
    var totalFailed:Int,
    @JsonKey("totalToDone")
    var totalToDone:Int,
    @JsonKey("message")
    var message:String = "",
    @JsonKey("imageCompressionResult")
    var compressionResult:List<CompressionResult> = arrayListOf()
): Serializable
