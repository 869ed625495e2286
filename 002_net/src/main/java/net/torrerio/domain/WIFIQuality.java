/*
 * Grades Wi-Fi quality in five levels, each with a numeric value and a display text, and parcels
 * each level by its ordinal.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

public enum WIFIQuality implements Parcelable {

	NONE(0, "None"), LOW(1, "Low"), MEDIUM(2, "Medium"), HIGH(3, "High"), EXTREME(
			3, "Extreme");

	private int value;
	private String text;
	private final static int size = WIFIQuality.values().length;

	WIFIQuality(int value, String text) {
		this.value = value;
		this.text = text;
	}

	WIFIQuality() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		// Only the ordinal is written, not value or text. Reordering the constants therefore
		// changes what stored parcels decode to.
		out.writeInt(ordinal());
	}

	public static final Parcelable.Creator<WIFIQuality> CREATOR = new Parcelable.Creator<WIFIQuality>() {
		public WIFIQuality createFromParcel(Parcel in) {
			return WIFIQuality.values()[in.readInt()];
		}

		public WIFIQuality[] newArray(int size) {
			return new WIFIQuality[size];
		}
	};

}
