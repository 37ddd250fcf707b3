package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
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
    @b_2("id") 
    var id: Int,
    @b_2("title") 
    var title: String,
    @b_2("iconRes") 
    var iconRes: Int,
    @b_2("fileSizeValue") 
    var fileSizeValue: Double,
    @b_2("isSelected") 
    var isSelected: Boolean = false
) : Serializable
