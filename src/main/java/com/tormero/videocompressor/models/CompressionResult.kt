/*
 * Pairs an input video with its compressed copy saved to the gallery, and can be passed as
 * Java-serialized data or as a Parcel. writeToParcel writes the input video's fields and then the
 * compressed video's fields into one Parcel, and CREATOR reads them back in that same order.
 */
package com.tormero.videocompressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

/**
 * Gson reads and writes the input video under the key inputImage, not inputVideo.
 */
@Keep
data class CompressionResult(
    @b_2("inputImage") var inputVideo: VideoFile,
    @b_2("compressedVideo") var compressedVideo: SavedFileAtGallery
) : Serializable, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompressionResult> = object : Parcelable.Creator<CompressionResult> {
            override fun createFromParcel(parcel : Parcel) : CompressionResult {
                return CompressionResult(
                    VideoFile.CREATOR.createFromParcel(parcel),
                    SavedFileAtGallery.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) : Array<CompressionResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returning 0 reports that the object has no special contents, such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(out : Parcel, flags: Int) {
        inputVideo.writeToParcel(out, flags)
        compressedVideo.writeToParcel(out, flags)
    }

}
