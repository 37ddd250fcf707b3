package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The JSON key for compressionResult is "imageCompressionResult", so renaming the property leaves
 * the serialized key unchanged.
 */
@Keep
data class VideoCompressionProgress(
    @SerializedName("totalDone")
    var totalDone:Int,
    @SerializedName("totalFailed")
    var totalFailed:Int,
    @SerializedName("totalToDone")
    var totalToDone:Int,
    @SerializedName("message")
    var message:String = "",
    @SerializedName("imageCompressionResult")
    var compressionResult:List<CompressionResult> = arrayListOf()
): Serializable
