/*
 * Represents a selectable sort choice with a numeric id, a title and a chosen flag, under fixed
 * Gson keys.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

@Keep
data class VideoFileSortOption(
    @JsonKey("id")
    var id:Int,
    @JsonKey("title")
    var title:String,
    @JsonKey("isSelected")
    var isSelected:Boolean = false
): Serializable
