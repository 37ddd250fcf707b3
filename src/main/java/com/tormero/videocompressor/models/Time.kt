/*
 * Holds a time split into hour, minute, second and millisecond parts, with ordering and zero
 * checks, Gson names and Parcel support. Comparisons look at one part at a time, from hours down
 * to milliseconds.
 */
package com.tormero.videocompressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

@Keep
data class Time(
    @b_2("hour") var hour: Int,
    @b_2("minute") var minute: Int,
    @b_2("second") var second: Int,
    @b_2("millisecond") var milliSecond: Int
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Check time is bigger than anotherTime
     *
     * @param anotherTime
     * @return total time moreThan anotherTime return true, otherwise return false
     */
    fun isGreaterThan(anotherTime: Time): Boolean {
        // The first part that differs decides the result, so 1:00:00.000 is greater than
        // 0:59:59.999. Parts are not normalized, so hour 0 with minute 75 still ranks below hour 1
        // with minute 0.
        if (hour != anotherTime.hour) return hour > anotherTime.hour
        if (minute != anotherTime.minute) return minute > anotherTime.minute
        if (second != anotherTime.second) return second > anotherTime.second
        // When all four parts are equal, this returns false, and so does isLessThan.
        return milliSecond > anotherTime.milliSecond
    }

    fun isLessThan(anotherTime: Time): Boolean {
        if (hour != anotherTime.hour) return hour < anotherTime.hour
        if (minute != anotherTime.minute) return minute < anotherTime.minute
        if (second != anotherTime.second) return second < anotherTime.second
        return milliSecond < anotherTime.milliSecond
    }

    fun isZero(): Boolean {
        // True only when all four parts are zero.
        return milliSecond == 0 && second == 0 && minute == 0 && hour == 0
    }

    /**
     * Writes the four Ints in constructor order, which TimeCreator relies on when it reads them
     * back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(hour)
        out.writeInt(minute)
        out.writeInt(second)
        out.writeInt(milliSecond)
    }

    class TimeCreator : Parcelable.Creator<Time> {
        override fun createFromParcel(parcel: Parcel): Time {
            // Kotlin evaluates the arguments left to right, so the four reads fill hour, minute,
            // second and millisecond in that order.
            return Time(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<Time?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Time> = TimeCreator()
    }
}
