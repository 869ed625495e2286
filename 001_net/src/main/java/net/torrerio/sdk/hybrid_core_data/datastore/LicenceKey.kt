/*
 * Holds a licence key string in a form that kotlinx.serialization can encode and that fits in a
 * Parcel, where it is written as a single string.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import net.torrerio.sdk.hybrid_common.Constants

@Serializable
internal data class LicenceKey(
    val key: String = Constants.EMPTY,
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<LicenceKey> = object : Parcelable.Creator<LicenceKey> {
            // Must read in the same order that writeToParcel writes. The !! throws if the parcel
            // holds a null string at that point.
            override fun createFromParcel(parcel: Parcel): LicenceKey = LicenceKey(parcel.readString()!!)

            override fun newArray(size: Int): Array<LicenceKey?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
    }
}
