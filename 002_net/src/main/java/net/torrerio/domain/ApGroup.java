/*
 * Holds one access point's BSSID and signal level and moves both across Android Parcels, writing
 * and reading the same two values in the same order. getClone builds a separate object with the
 * same two values.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class ApGroup implements  Parcelable
{

    private String bssid;

    private double signalLevel;

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public double getSignalLevel() {
        return signalLevel;
    }

    public void setSignalLevel(double signalLevel) {
        this.signalLevel = signalLevel;
    }

    public ApGroup() {

    }

    /**
     * Reads the string first and then the double, the same order writeToParcel writes them.
     * Swapping the order on either side would mix up the values.
     */
    public ApGroup(Parcel in) {
        setBssid(in.readString());
        setSignalLevel(in.readDouble());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getBssid());
        dest.writeDouble(getSignalLevel());
    }

    public static final Creator <ApGroup> CREATOR = new Creator <ApGroup>() {
        @Override
        public final ApGroup createFromParcel(Parcel in ) {
            return new ApGroup(in );
        }

        @Override
        public final ApGroup[] newArray(int size) {
            return new ApGroup[size];
        }
    };

    /**
     * The copy has its own fields, so setting them later leaves src unchanged.
     */
    public static ApGroup getClone(ApGroup src) {
        ApGroup apGroup = new ApGroup();

        apGroup.setBssid(src.getBssid());
        apGroup.setSignalLevel(src.getSignalLevel());

        return apGroup;
    }
}
