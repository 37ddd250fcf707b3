/*
 * Describes one video with its metadata, a selection flag and optional original and output
 * VideoInfo records, and can travel via Gson, Java serialization or a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle fields in the same order. Each nullable VideoInfo is
 * preceded by an int marker, so the reader knows whether a nested record follows.
 */
package com.tormero.videocompressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey
import java.io.Serializable

@Keep
 data class VideoFile(
    @JsonKey("title")
    var title: String,
    @JsonKey("relativePath")
    var relativePath: String,
    @JsonKey("uriString")
    var uriString: String,
    @JsonKey("lastModifiedTimestamp")
    var lastModifiedTimestamp: Long,
    @JsonKey("sizeInBytes")
    var sizeInBytes: Long,
    @JsonKey("duration")
    var duration: Long,
    @JsonKey("width")
    var width: Int,
    @JsonKey("height")
    var height: Int,
    @JsonKey("isSelected")
    var isSelected: Boolean = false,
    @JsonKey("originalVideoInfo")
    var originalVideoInfo: VideoInfo? = null,
    @JsonKey("compressedVideoInfo")
    var outputVideoInfo:VideoInfo? = null):Serializable, Parcelable
{
    // Mutates this instance in place, so every holder of the same object sees the new value.
    fun toggleSelection() {
        isSelected = !isSelected
    }

    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(relativePath)
        out.writeString(uriString)
        out.writeLong(lastModifiedTimestamp)
        out.writeLong(sizeInBytes)
        out.writeLong(duration)
        out.writeInt(width)
        out.writeInt(height)
        // The flag is written as 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        out.writeInt(if(isSelected) 1 else 0)
        // A 0 marker means the record is absent. A 1 marker is followed by the nested VideoInfo's
        // own fields, so the reader must check the marker before reading them.
        if(originalVideoInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            originalVideoInfo!!.writeToParcel(out, flags)
        }
        if(outputVideoInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            outputVideoInfo!!.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField val CREATOR= object : Parcelable.Creator<VideoFile> {
            override fun createFromParcel(parcel: Parcel): VideoFile {
                // Reads in exactly the order writeToParcel wrote, since one swapped line would
                // shift every later value. The !! on the three strings throws if the parcel held
                // null for any of them.
                val title = parcel.readString()
                val relativePath = parcel.readString()
                val uriString = parcel.readString()
                val lastModifiedTimestamp = parcel.readLong()
                val sizeInBytes = parcel.readLong()
                val duration = parcel.readLong()
                val width = parcel.readInt()
                val height = parcel.readInt()
                val isSelected =  parcel.readInt() != 0
                val hasOriginalVideoInfo = parcel.readInt()
                // Any nonzero marker makes the reader parse a nested VideoInfo from the current
                // parcel position.
                val originalVideoInfo = if(hasOriginalVideoInfo == 0) null else VideoInfo.CREATOR.createFromParcel(parcel)
                val hasOutputVideoInfo = parcel.readInt();
                val outputVideoInfo =if(hasOutputVideoInfo == 0) null else VideoInfo.CREATOR.createFromParcel(parcel)
                return  VideoFile(
                    title!!,
                    relativePath!!,
                    uriString!!,
                    lastModifiedTimestamp,
                    sizeInBytes,
                    duration,
                    width,
                    height,
                    isSelected,
                    originalVideoInfo,
                    outputVideoInfo

                )
            }

            // Returns a typed array of the requested size with every slot null.
            override fun newArray(size: Int): Array<VideoFile?> {
                return arrayOfNulls(size)
            }

        }
    }

}
