/*
 * Describes a saved media file by name, path, URI string, pixel size, byte size and modification
 * time. It can be passed through Java serialization, Gson or an Android Parcel.
 */
package com.tormero.videocompressor.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2
import java.io.Serializable

@Keep
data class SavedFileAtGallery(
    @b_2("displayName")
    var displayName: String,
    @b_2("pathString")
    var pathString: String,
    @b_2("uriString")
    var uriString: String,
    @b_2("width")
    var width: Int = 0,
    @b_2("height")
    var height: Int = 0,
    @b_2("sizeInBytes")
    var sizeInBytes: Long = 0,
    @b_2("lastModifiedTime")
    var lastModifiedTime: Long = 0,
) : Serializable, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in constructor order, and createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayName)
        out.writeString(pathString)
        out.writeString(uriString)
        out.writeInt(width)
        out.writeInt(height)
        out.writeLong(sizeInBytes)
        out.writeLong(lastModifiedTime)
    }

    class SavedFileAtGalleryCreator : Parcelable.Creator<SavedFileAtGallery> {
        override fun createFromParcel(parcel: Parcel): SavedFileAtGallery {
            // Each readString()!! throws if that string comes back null.
            return SavedFileAtGallery(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong()
            )
        }

        /**
         * Returns a null-filled array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<SavedFileAtGallery?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedFileAtGallery> = SavedFileAtGalleryCreator()
    }
}
