/*
 * Four network traffic categories, each built with a display text, that travel in a Parcel as
 * their ordinal.
 */
package net.torrerio.utils;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Enum for Network stats type
 */

public enum NetworkStatsType implements Parcelable {

    WIFI("Wi-Fi"),
    MOBILE("Mobile"),
    ROAMING("Roaming"),
    OTHER("Other");

    private String text;

    NetworkStatsType(String text) {
        this.text = text;
    }

    public static final Creator<NetworkStatsType> CREATOR = new Creator<NetworkStatsType>() {

        @Override
        public NetworkStatsType createFromParcel(Parcel source) {
            // Indexes values() with the int from writeToParcel, so the declaration order is the
            // parcel format. An int outside 0 to 3 throws.
            return NetworkStatsType.values()[source.readInt()];
        }

        @Override
        public NetworkStatsType[] newArray(int size) {
            return new NetworkStatsType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
