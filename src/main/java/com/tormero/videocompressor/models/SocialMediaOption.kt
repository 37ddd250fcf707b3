package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Model class for social media options
 * 
 * @property id Identifier of the option
 * @property title Display name of the social media platform
 * @property iconRes Resource ID for the platform's icon
 * @property fileSizeValue File size value of the option
 * @property isSelected Selection state
 */
@Keep
data class SocialMediaOption(
    @SerializedName("id") 
    var id: Int,
    @SerializedName("title") 
    var title: String,
    @SerializedName("iconRes") 
    var iconRes: Int,
    @SerializedName("fileSizeValue") 
    var fileSizeValue: Double,
    @SerializedName("isSelected") 
    var isSelected: Boolean = false
) : Serializable
