/*
 * Lists the outcomes a Wi-Fi check can report, from clear and loaded through interference and no
 * internet to Wi-Fi off and read error. Each outcome is parceled as its ordinal.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

public enum WIFIStatus implements Parcelable {
	CLEAR, NETWORK_LOADED, WIFI_FAR, INTERFERED, NOT_AVAILABLE, NO_INTERNET, NOT_CONNECTED, WIFI_OFF, READ_ERROR;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flag) {
		out.writeInt(ordinal());
	}

	public static final Parcelable.Creator<WIFIStatus> CREATOR = new Parcelable.Creator<WIFIStatus>() {
		public WIFIStatus createFromParcel(Parcel in) {
			// Decoding indexes values() by the stored ordinal, so the constant order must stay
			// fixed on both ends.
			return WIFIStatus.values()[in.readInt()];
		}

		public WIFIStatus[] newArray(int size) {
			return new WIFIStatus[size];
		}
	};

}
