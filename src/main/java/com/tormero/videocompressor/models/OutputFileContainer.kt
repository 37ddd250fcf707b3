package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields default to null, so either may be absent in a container.
 */
@Keep
data class OutputFileContainer(
    @SerializedName("outputFile") var outputFile: OutputFile? = null,
    @SerializedName("header") var header: String? = null
)
