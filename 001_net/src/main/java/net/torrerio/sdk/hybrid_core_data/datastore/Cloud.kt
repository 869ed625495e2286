/*
 * Holds one string setting that is marked for kotlinx serialization and is Parcelable so Android
 * can pass it between components; the parcel carries just that one string.
 */
package net.torrerio.sdk.hybrid_core_data.datastore

import android.os.Parcel
import android.os.Parcelable

import kotlinx.serialization.Serializable

@Serializable
data class Cloud(
    val isOn: String
): Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isOn)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Cloud> {
            override fun createFromParcel(parcel: Parcel): Cloud {
                return Cloud(
                    isOn = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Cloud?> {
                return arrayOfNulls<Cloud?>(size)
            }
        }
    }

}
