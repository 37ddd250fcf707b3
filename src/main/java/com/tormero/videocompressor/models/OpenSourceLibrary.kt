package com.tormero.videocompressor.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpenSourceLibrary(
    @SerializedName("title") var title: String,
    @SerializedName("description") var description: String
)
