/*
 * Describes one saved output file, its location, size, dimensions and type, with a mutable
 * selection flag.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

@Keep
data class OutputFile(
    @b_2("title") var title: String,
    @b_2("relativePath") var relativePath: String,
    @b_2("uriString") var uriString: String,
    @b_2("lastModified") var lastModified: Long,
    @b_2("fileSizeInBytes") var fileSizeInBytes: Long,
    @b_2("width") var width: Int,
    @b_2("height") var height: Int,
    @b_2("outputType") var outputType: Int,
    @b_2("isSelected") var isSelected: Boolean = false
) {
    /**
     * Flips the selection flag in place, so the object itself carries selection state between
     * calls.
     */
    fun toggleSelection() {
        isSelected = !isSelected
    }
}
