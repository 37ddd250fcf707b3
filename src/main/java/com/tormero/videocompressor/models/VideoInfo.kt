package com.tormero.videocompressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.io.Serializable
import com.google.gson.annotations.SerializedName

@Keep
data class VideoInfo(
    // Encoding params
    @SerializedName("videoBitRate") var videoBitRate: Int,
    @SerializedName("videoFrameRate") var videoFrameRate: Double,
    @SerializedName("audioBitrate") var audioBitrate: Int,
    @SerializedName("videoCodec") var videoCodec: String,
    @SerializedName("audioCoded") var audioCoded: String,
    @SerializedName("audioEncoding") var audioEncoding: Int,
    @SerializedName("audioQuality") var audioQuality: Int,
    @SerializedName("outputFormat") var outputFormat: String,
    @SerializedName("speedPreset") var speedPreset: String,
    // Video Dimension
    @SerializedName("width") var width: Int,
    @SerializedName("height") var height: Int,
    // Duration
    @SerializedName("videoDuration") var videoDuration: Long,
    // Trim duration
    @SerializedName("startTime") var startTime: Time,
    @SerializedName("endTime") var endTime: Time                        ,
    @SerializedName("trimOrCutStatus") var trimOrCutStatus: Int = 1                       ,
    @SerializedName("resolutionPercent") var resolutionPercent: Int = 100                ,
    @SerializedName("videoBitRatePercent") var videoBitRatePercent: Int = 100              ,
    @SerializedName("videoFrameRatePercent") var videoFrameRatePercent: Int = 100             ,
    @SerializedName("selectedResolution") var selectedResolution: Int = -2       ,
    @SerializedName("quickCompressionType") var quickCompressionType: Int = -1     ,
    // MUTE + MODIFY VOLUME
    @SerializedName("muteVideo") var muteVideo: Boolean = false          ,
    @SerializedName("volume") var volume: Int = 100
) : Serializable, Parcelable {

    /**
     * volume is a percentage, so 100 gives 1.0f and 50 gives 0.5f.
     */
    val volumeValue: Float get() = volume.times(0.01f)

    /**
     * Is need to apply a new volume value to compressed video
     */
    fun needToUpdateVolume(): Boolean = !muteVideo && volume > 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout that CREATOR.createFromParcel reads back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(videoBitRate)
            writeDouble(videoFrameRate)
            writeInt(audioBitrate)
            // These Strings are read back with !!, which throws if the parcel holds null at that
            // position.
            writeString(videoCodec)
            writeString(audioCoded)
            writeInt(audioEncoding)
            writeInt(audioQuality)
            writeString(outputFormat)
            writeString(speedPreset)
            writeInt(width)
            writeInt(height)
            writeLong(videoDuration)
            // Both Time values are written in place, so their reads must come at this same point
            // in the sequence.
            startTime.writeToParcel(this, flags)
            endTime.writeToParcel(this, flags)
            writeInt(trimOrCutStatus)
            writeInt(resolutionPercent)
            writeInt(videoBitRatePercent)
            writeInt(videoFrameRatePercent)
            writeInt(selectedResolution)
            writeInt(quickCompressionType)
            // The mute flag is stored as 1 or 0 and read back as "not zero".
            writeInt(if (muteVideo) 1 else 0)
            writeInt(volume)
        }
    }

    companion object CREATOR : Parcelable.Creator<VideoInfo> {

        override fun createFromParcel(parcel: Parcel) =
            with(parcel) {
                // Arguments are read in exactly the order writeToParcel writes them. Adding,
                // removing or reordering a field in only one of the two places shifts every later
                // read and corrupts the object.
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

        override fun newArray(size: Int): Array<VideoInfo?> = arrayOfNulls(size)

    }

}
