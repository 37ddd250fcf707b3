package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.tormero.videocompressor.constants.IAPType
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class PremiumPackItem(
    @field:SerializedName("id")
    var id: String,
    @field:SerializedName("title")
    var title: String,
    @field:SerializedName("duration")
    var duration: String,
    @field:SerializedName("price")
    var price: String,
    @field:SerializedName("type")
    var type: IAPType,
    @field:SerializedName("selected")
    var selected: Boolean,
    @field:SerializedName("position")
    var position: Int,
    @field:SerializedName("isPurchased")
    var isPurchased: Boolean = false,
    @field:SerializedName("discountPercent")
    var discountPercent: Int = 0,
    @field:SerializedName("isSpecialOffer")
    var isSpecialOffer: Boolean = false,
) : Serializable
