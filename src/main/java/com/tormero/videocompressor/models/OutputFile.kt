package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OutputFile(
    @SerializedName("title") var title: String,
    @SerializedName("relativePath") var relativePath: String,
    @SerializedName("uriString") var uriString: String,
    @SerializedName("lastModified") var lastModified: Long,
    @SerializedName("fileSizeInBytes") var fileSizeInBytes: Long,
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    @SerializedName("outputType") var outputType: Int,
    @SerializedName("isSelected") var isSelected: Boolean = false
) {
    /**
     * Flips the flag in place; isSelected is in data-class equality, so equals and hashCode change
     * too.
     */
    fun toggleSelection() {
        isSelected = !isSelected
    }
}
