package com.tormero.videocompressor.models

import androidx.annotation.Keep
import k9.b_2

@Keep
data class OpenSourceLibrary(
    @b_2("title") var title: String,
    @b_2("description") var description: String
)
