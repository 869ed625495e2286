/*
 * Holds a date string that kotlinx.serialization can encode and that can travel in a Parcel as a
 * single string.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable
import net.torrerio.sdk.hybrid_common.Constants

@Serializable
internal data class TodayDate(
    val date: String = Constants.EMPTY,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(date)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TodayDate> = object : Parcelable.Creator<TodayDate> {
            // Reads the one string that writeToParcel wrote. A null there makes !! throw instead
            // of building a TodayDate.
            override fun createFromParcel(parcel: Parcel): TodayDate = TodayDate(parcel.readString()!!)

            override fun newArray(size: Int): Array<TodayDate?> = arrayOfNulls(size)
        }
    }
}
