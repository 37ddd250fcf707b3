package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * isSelected defaults to false, so callers need only supply id and title.
 */
@Keep
data class VideoFileSortOption(
    @SerializedName("id")
    var id:Int,
    @SerializedName("title")
    var title:String,
    @SerializedName("isSelected")
    var isSelected:Boolean = false
): Serializable
