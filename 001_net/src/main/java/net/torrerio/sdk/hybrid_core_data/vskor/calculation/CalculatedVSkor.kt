/*
 * Carries a finished score, its confidence level and its risk class, and lets Android pass them
 * between components as a Parcelable.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation

import android.os.Parcel
import android.os.Parcelable

data class CalculatedVSkor(val score: Int, val confidenceLevel:Double, val riskCategory: String):Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Values are written in the order score, confidence, class. createFromParcel must read them in
     * the same order, or the values come back wrong.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(score)
        out.writeDouble(confidenceLevel)
        out.writeString(riskCategory)
    }

    companion object CREATOR : Parcelable.Creator<CalculatedVSkor> {
        override fun createFromParcel(parcel: Parcel): CalculatedVSkor = CalculatedVSkor(
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readString()!!)

        override fun newArray(size: Int): Array<CalculatedVSkor?> = arrayOfNulls(size)
    }
}
