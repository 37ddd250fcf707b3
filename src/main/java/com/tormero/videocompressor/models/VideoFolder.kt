/*
 * Summarizes a folder with its name, path, URI, file count, modified time and selection flag under
 * fixed Gson keys. Unlike VideoFile, it implements neither Serializable nor Parcelable.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

@Keep
data class VideoFolder(
    @JsonKey("title")
    var title: String,
    @JsonKey("relativePath")
    var relativePath: String,
    @JsonKey("uriString")
    var uriString:String,
    @JsonKey("totalFilesInsideFolder")
    var totalFilesInsideFolder:Int,
    @JsonKey("lastModifiedTimestamp")
    var lastModifiedTimestamp:Long,
    @JsonKey("isSelected")
    var isSelected : Boolean = false)
