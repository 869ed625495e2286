/*
 * Connection-change states, each holding an int from getValue, that travel in a Parcel as their
 * ordinal.
 */
package net.torrerio.utils;

import android.os.Parcel;
import android.os.Parcelable;

public enum DataChangeStatus implements Parcelable {
    UNKNOWN(0), OFFLOAD(1), RELOAD(2), SSIDROAM(3), BSSIDROAM(4);

    private int value;

    DataChangeStatus(int value) {
        this.value = value;
    }

    public static final Creator<DataChangeStatus> CREATOR = new Creator<DataChangeStatus>() {

        @Override
        public DataChangeStatus createFromParcel(Parcel source) {
            // Reads the ordinal that writeToParcel writes, not getValue. The two agree in the
            // current declaration order, and an int outside 0 to 4 throws.
            return DataChangeStatus.values()[source.readInt()];
        }

        @Override
        public DataChangeStatus[] newArray(int size) {
            return new DataChangeStatus[size];
        }
    };

    public int getValue() {
        return this.value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
