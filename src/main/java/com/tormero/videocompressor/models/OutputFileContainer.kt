/*
 * Wraps either an output file or a header string; both default to null.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OutputFileContainer(
    @b_2("outputFile") var outputFile: OutputFile? = null,
    @b_2("header") var header: String? = null
)
