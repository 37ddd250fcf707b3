package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CommonFileSize(
    @SerializedName("title") var title: String,
    @SerializedName("value") var value: Double
) : Serializable {
    /**
     * toInt truncates toward zero, so 2.9 gives "2", not "3".
     */
    fun getValueString(): String {
        return value.toInt().toString()
    }
}
