/*
 * Holds the settings for compressing one video: encoding parameters, frame size, duration, a trim
 * range, percentage scalers, and mute and volume options. Each Gson serialized name (b_2 is an
 * alias for SerializedName) equals its property name. Parcelable is written by hand: writeToParcel
 * writes the fields in constructor order, and createFromParcel reads them back in that same order.
 * The two Time values parcel themselves inside the same parcel. Adding or reordering a field
 * therefore needs both methods changed together.
 */
package com.tormero.videocompressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName as b_2

/**
 * Keep stops code shrinking from removing or renaming this class, which reflection-based Gson
 * relies on.
 */
@Keep
data class VideoInfo(
    // Encoding params
    @b_2("videoBitRate") var videoBitRate: Int,
    @b_2("videoFrameRate") var videoFrameRate: Double,
    @b_2("audioBitrate") var audioBitrate: Int,
    @b_2("videoCodec") var videoCodec: String,
    @b_2("audioCoded") var audioCoded: String,
    @b_2("audioEncoding") var audioEncoding: Int,
    @b_2("audioQuality") var audioQuality: Int,
    @b_2("outputFormat") var outputFormat: String,
    @b_2("speedPreset") var speedPreset: String,
    // Video Dimension
    @b_2("width") var width: Int,
    @b_2("height") var height: Int,
    // Duration
    @b_2("videoDuration") var videoDuration: Long,
    // Trim duration
    @b_2("startTime") var startTime: Time,
    @b_2("endTime") var endTime: Time                        ,
    @b_2("trimOrCutStatus") var trimOrCutStatus: Int = 1                       ,
    @b_2("resolutionPercent") var resolutionPercent: Int = 100                ,
    @b_2("videoBitRatePercent") var videoBitRatePercent: Int = 100              ,
    @b_2("videoFrameRatePercent") var videoFrameRatePercent: Int = 100             ,
    @b_2("selectedResolution") var selectedResolution: Int = -2       ,
    @b_2("quickCompressionType") var quickCompressionType: Int = -1     ,
    // MUTE + MODIFY VOLUME
    @b_2("muteVideo") var muteVideo: Boolean = false          ,
    @b_2("volume") var volume: Int = 100
) : Serializable, Parcelable {

    /**
     * Turns the volume percentage into a multiplier, so 100 gives 1.0 and 50 gives 0.5.
     */
    val volumeValue: Float get() = volume.times(0.01f)

    /**
     * Is need to apply a new volume value to compressed video
     */
    fun needToUpdateVolume(): Boolean = !muteVideo && volume > 0

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(videoBitRate)
            writeDouble(videoFrameRate)
            writeInt(audioBitrate)
            writeString(videoCodec)
            writeString(audioCoded)
            writeInt(audioEncoding)
            writeInt(audioQuality)
            writeString(outputFormat)
            writeString(speedPreset)
            writeInt(width)
            writeInt(height)
            writeLong(videoDuration)
            // Time writes its own fields inline, start before end, matching the read order in
            // createFromParcel.
            startTime.writeToParcel(this, flags)
            endTime.writeToParcel(this, flags)
            writeInt(trimOrCutStatus)
            writeInt(resolutionPercent)
            writeInt(videoBitRatePercent)
            writeInt(videoFrameRatePercent)
            writeInt(selectedResolution)
            writeInt(quickCompressionType)
            // Parcel has no plain boolean write here, so it stores 1 or 0 and reads it back as
            // readInt() != 0.
            writeInt(if (muteVideo) 1 else 0)
            writeInt(volume)
        }
    }

    /**
     * The companion must be named CREATOR, because Android looks up that static field to rebuild
     * parcelled objects.
     */
    companion object CREATOR : Parcelable.Creator<VideoInfo> {

        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Arguments are positional and must mirror writeToParcel exactly. Each
                // readString()!! throws if the parcel holds null at that slot.
                VideoInfo(
                    readInt(),
                    readDouble(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readString()!!,
                    readString()!!,
                    readInt(),
                    readInt(),
                    readLong(),
                    Time.CREATOR.createFromParcel(this),
                    Time.CREATOR.createFromParcel(this),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt(),
                    readInt() != 0,
                    readInt()
                )
            }

        /**
         * Supplies an array of nulls with the given size for the framework to fill.
         */
        override fun newArray(size: Int): Array<VideoInfo?> = arrayOfNulls(size)

    }

}
