package com.tormero.videocompressor.constants

/** The kind of premium pack: each subscription period, the lifetime purchase, or none. */
enum class IAPType {
    MONTHLY, QUARTER, HALF_YEARLY, YEARLY, LIFE_TIME, NONE
}
