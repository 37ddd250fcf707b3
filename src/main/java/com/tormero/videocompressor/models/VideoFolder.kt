package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Unlike VideoFile, this class is neither Serializable nor Parcelable, and its JSON keys match the
 * property names.
 */
@Keep
data class VideoFolder(
    @SerializedName("title")
    var title: String,
    @SerializedName("relativePath")
    var relativePath: String,
    @SerializedName("uriString")
    var uriString:String,
    @SerializedName("totalFilesInsideFolder")
    var totalFilesInsideFolder:Int,
    @SerializedName("lastModifiedTimestamp")
    var lastModifiedTimestamp:Long,
    @SerializedName("isSelected")
    var isSelected : Boolean = false)
