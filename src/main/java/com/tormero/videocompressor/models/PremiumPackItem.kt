/*
 * Models one purchasable premium pack, with its display text, IAP type, selection, list position
 * and purchase, discount and special-offer flags, keyed for Gson through SerializedName.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.tormero.videocompressor.constants.IAPType
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Serializable allows Java serialization; omitted trailing arguments mean not purchased, zero
 * discount and no special offer.
 */
@Keep
data class PremiumPackItem(
    @field:b_2("id")
    var id: String,
    @field:b_2("title")
    var title: String,
    @field:b_2("duration")
    var duration: String,
    @field:b_2("price")
    var price: String,
    @field:b_2("type")
    var type: IAPType,
    @field:b_2("selected")
    var selected: Boolean,
    @field:b_2("position")
    var position: Int,
    @field:b_2("isPurchased")
    var isPurchased: Boolean = false,
    @field:b_2("discountPercent")
    var discountPercent: Int = 0,
    @field:b_2("isSpecialOffer")
    var isSpecialOffer: Boolean = false,
) : Serializable
