/*
 * Carries one app's received and sent byte counts with its package name, label and
 * NetworkStatsType, and parcels them. The enum is sent as its ordinal, with -1 standing for null,
 * and the parcel constructor turns the number back into a constant through values().
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import net.torrerio.utils.NetworkStatsType;

public class DataUsageStat implements Parcelable {

    private String packageName;

    private String applicationName;

    private long rxData;

    private long txData;

    private NetworkStatsType networkType;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the parcel constructor reads them, so the two must always
     * change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeString(this.applicationName);
        dest.writeLong(this.rxData);
        dest.writeLong(this.txData);
        // Example: a type with ordinal 2 is written as 2 and read back as values()[2]. Reordering
        // the enum constants between writer and reader would therefore give a different type.
        dest.writeInt(this.networkType == null ? -1 : this.networkType.ordinal());
    }

    public DataUsageStat() {
    }

    /**
     * Protected, so code outside the package and its subclasses gets instances from a parcel
     * through CREATOR.
     */
    protected DataUsageStat(Parcel in) {
        this.packageName = in.readString();
        this.applicationName = in.readString();
        this.rxData = in.readLong();
        this.txData = in.readLong();
        // -1 is never a valid ordinal, so it marks a null type without clashing with any constant.
        int tmpNetworkType = in.readInt();
        this.networkType = tmpNetworkType == -1 ? null : NetworkStatsType.values()[tmpNetworkType];
    }

    public static final Creator<DataUsageStat> CREATOR = new Creator<DataUsageStat>() {
        @Override
        public final DataUsageStat createFromParcel(Parcel in ) {
            return new DataUsageStat(in );
        }

        @Override
        public final DataUsageStat[] newArray(int size) {
            return new DataUsageStat[size];
        }
    };

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public long getRxData() {
        return rxData;
    }

    public void setRxData(long rxData) {
        this.rxData = rxData;
    }

    public long getTxData() {
        return txData;
    }

    public void setTxData(long txData) {
        this.txData = txData;
    }

    public NetworkStatsType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkStatsType networkType) {
        this.networkType = networkType;
    }
}
