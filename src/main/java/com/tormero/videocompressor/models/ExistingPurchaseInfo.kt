/*
 * Describes an earlier store purchase and works out its expiry time and display strings from the
 * product id. Each constructor call runs calculateValidTime, which replaces any validTime that was
 * passed in with purchaseTime plus the subscription period. The getters below format these times
 * as text.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import util.TimeFormatter
import java.io.Serializable
import java.util.Calendar

@Keep
data class ExistingPurchaseInfo(
    @b_2("orderId") var orderId: String,
    @b_2("productId") var productId: String,
    @b_2("purchaseTime") var purchaseTime: Long,
    @b_2("validTime") var validTime: Long = 0L
) : Serializable {

    init {
        calculateValidTime()
    }

    private fun calculateValidTime() {
        val calendar: Calendar = Calendar.getInstance()
        calendar.timeInMillis = purchaseTime
        // Unmatched ids, including the lifetime product, add no time, so validTime ends up equal
        // to purchaseTime.
        when (productId) {
            "com.video_compressor_converter_subs_yearly" -> {
                calendar.add(Calendar.YEAR, 1)
            }
            "com.video_compressor_converter_subs_half_yearly" -> {
                // Calendar.add clamps the day, so a purchase made on the 31st can expire on the
                // last day of a shorter month.
                calendar.add(Calendar.MONTH, 6)
            }
            "com.video_compressor_converter_subs_monthly" -> {
                calendar.add(Calendar.MONTH, 1)
            }
        }
        validTime = calendar.timeInMillis
    }

    /**
     * Any id that is not listed here falls back to the generic label.
     */
    fun getProductName(): String {
        return when (productId) {
            "com.video_compressor_converter_subs_yearly" -> "Premium For 1 Year"
            "com.video_compressor_converter_subs_half_yearly" -> "Premium For 6 Months"
            "com.video_compressor_converter_subs_monthly" -> "Premium For 1 Month"
            "com.video_compressor_converter_lifetime" -> "Premium For Lifetime"
            else -> "Premium"
        }
    }

    fun getPurchaseTimeString(): String {
        return TimeFormatter.formatTime(purchaseTime, false)
    }

    fun getPurchaseValidTimeString(): String {
        // Lifetime purchases show fixed text because their validTime is only the purchase time.
        if (productId == "com.video_compressor_converter_lifetime") {
            return "Life Time"
        }

        return TimeFormatter.formatTime(validTime, false)
    }
}
