/*
 * Pairs a title with a Double size, and is Serializable so it can go through Java serialization.
 */
package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

@Keep
data class CommonFileSize(
    @b_2("title") var title: String,
    @b_2("value") var value: Double
) : Serializable {
    /**
     * Truncates toward zero instead of rounding: 12.9 becomes "12".
     */
    fun getValueString(): String {
        return value.toInt().toString()
    }
}
