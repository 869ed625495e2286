/*
 * Holds a network traffic measurement: received and sent data, measurement time, per-second rates,
 * resource usage, location and aggregation figures. It can be built from a TrafficStat plus a
 * duration, in which case calculateSpeed derives the two rates at once. Callers then fill the rest
 * through setters. toJson exports the values, plus a battery level read at call time, under fixed
 * keys for sending on. writeToParcel and the Parcel constructor carry the object between Android
 * components and must keep one field order.
 */
package net.torrerio.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import net.torrerio.utils.NetworkStatsType;
import net.torrerio.utils.Utils;

import org.json.JSONObject;

public class SpeedStat implements Parcelable {

    private String uidName;
    private String applicationLabel;
    /**
     * Per-second rates derived by calculateSpeed from rxData/txData and the duration in
     * milliseconds. They can also be set directly.
     */
    private double rxSpeed;
    private double txSpeed;
    /**
     * May be null. It is parcelled as its ordinal, with -1 for null, and exported to JSON by name.
     */
    private NetworkStatsType networkStatsType;
    private long rxData;
    private long txData;
    private long measurementDurationInMilliSeconds;
    private double rxWeightedSpeed;
    private double txWeightedSpeed;

    private double latitude;

    private double longitude;
    /**
     * Kept as an int and exported unchanged under "isIndoor".
     */
    private int isIndoor;

    private double prevRxSpeed;
    /**
     * Boxed so writeValue/readValue can carry a null through a parcel. It starts at 0 so toJson
     * emits a number unless a caller sets null.
     */
    private Long prevSumOfRxData = 0L;
    private Double prevSumOfRxDataXSpeed = 0.0;
    /**
     * -1 means not set. toJson omits the "mobileNetworkType" key while it holds -1.
     */
    private int mobileNetworkType = -1;
    private int aggregateStatus;
    private long memoryUsage;
    private double cpuUsage;

    /**
     * Starts at 1 and is exported as "recordCount". Besides this initializer, only the copy
     * constructor and the Parcel constructor assign it in this class.
     */
    private int aggrRowCount = 1;
    private double minDownloadSpeed;
    private double maxDownloadSpeed;

    private double minUploadSpeed;
    private double maxUploadSpeed;

    public SpeedStat() {

    }

    /**
     * Copies field values from other, reading isIndoor and aggrRowCount through their getters. The
     * boxed prevSum fields are shared references, which is harmless because Long and Double are
     * immutable.
     */
    public SpeedStat(SpeedStat other) {
        this.uidName = other.uidName;
        this.applicationLabel = other.applicationLabel;
        this.rxSpeed = other.rxSpeed;
        this.txSpeed = other.txSpeed;
        this.rxData = other.rxData;
        this.txData = other.txData;
        this.measurementDurationInMilliSeconds = other.measurementDurationInMilliSeconds;
        this.networkStatsType = other.networkStatsType;
        this.rxWeightedSpeed = other.rxWeightedSpeed;
        this.txWeightedSpeed = other.txWeightedSpeed;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.prevRxSpeed = other.prevRxSpeed;
        this.prevSumOfRxData = other.prevSumOfRxData;
        this.prevSumOfRxDataXSpeed = other.prevSumOfRxDataXSpeed;
        this.isIndoor = other.getIsIndoor();
        this.aggrRowCount = other.getAggrRowCount();
    }

    /**
     * Takes rx, tx, RAM and CPU figures from the TrafficStat, sets the duration, then calls
     * calculateSpeed. The duration must be assigned first, because calculateSpeed reads it.
     */
    public SpeedStat(TrafficStat trafficStat, long durationMs) {
        this.rxData = trafficStat.getRx();
        this.txData = trafficStat.getTx();
        this.memoryUsage = trafficStat.getRamUsage();
        this.cpuUsage = trafficStat.getCpuUsage();
        this.measurementDurationInMilliSeconds = durationMs;
        calculateSpeed();
    }

    public String getUidName() {
        return uidName;
    }

    public void setUidName(String uidName) {
        this.uidName = uidName;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public double getRxSpeed() {
        return rxSpeed;
    }

    public void setRxSpeed(double rxSpeed) {
        this.rxSpeed = rxSpeed;
    }

    public double getTxSpeed() {
        return txSpeed;
    }

    public void setTxSpeed(double txSpeed) {
        this.txSpeed = txSpeed;
    }

    public NetworkStatsType getNetworkStatsType() {
        return networkStatsType;
    }

    public void setNetworkStatsType(NetworkStatsType networkStatsType) {
        this.networkStatsType = networkStatsType;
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

    public long getMeasurementDurationInMilliSeconds() {
        return measurementDurationInMilliSeconds;
    }

    public void setMeasurementDurationInMilliSeconds(long measurementDurationInMilliSeconds) {
        this.measurementDurationInMilliSeconds = measurementDurationInMilliSeconds;
    }

    public double getRxWeightedSpeed() {
        return rxWeightedSpeed;
    }

    public void setRxWeightedSpeed(double rxWeightedSpeed) {
        this.rxWeightedSpeed = rxWeightedSpeed;
    }

    public double getTxWeightedSpeed() {
        return txWeightedSpeed;
    }

    public void setTxWeightedSpeed(double txWeightedSpeed) {
        this.txWeightedSpeed = txWeightedSpeed;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Converts totals to per-second rates as data * 1000 / duration in milliseconds. Example:
     * rxData 5000 over 2000 ms gives 5000 * 1000 / 2000 = 2500 per second. A duration of zero or
     * less skips both assignments and leaves the previous speeds, 0.0 on a new object, which
     * avoids dividing by zero.
     */
    public void calculateSpeed() {
        if (measurementDurationInMilliSeconds > 0) {
            this.rxSpeed = ((Long.valueOf(rxData).doubleValue() * 1000) / (Long
                    .valueOf(measurementDurationInMilliSeconds).doubleValue()));
            this.txSpeed = ((Long.valueOf(txData).doubleValue() * 1000) / (Long
                    .valueOf(measurementDurationInMilliSeconds).doubleValue()));
        }
    }

    public double getPrevRxSpeed() {
        return prevRxSpeed;
    }

    public void setPrevRxSpeed(double prevRxSpeed) {
        this.prevRxSpeed = prevRxSpeed;
    }

    public Long getPrevSumOfRxData() {
        return prevSumOfRxData;
    }

    public void setPrevSumOfRxData(Long prevSumOfRxData) {
        this.prevSumOfRxData = prevSumOfRxData;
    }

    public Double getPrevSumOfRxDataXSpeed() {
        return prevSumOfRxDataXSpeed;
    }

    public void setPrevSumOfRxDataXSpeed(Double prevSumOfRxDataXSpeed) {
        this.prevSumOfRxDataXSpeed = prevSumOfRxDataXSpeed;
    }

    /**
     * Builds the JSON export one key at a time. Any exception is caught and printed, and the
     * object is still returned, so keys after the failing put are missing. org.json rejects NaN
     * and infinite doubles, so one bad speed value drops the keys after it.
     */
    public JSONObject toJson(Context context) {
        JSONObject obj = new JSONObject();
        try {
            // Battery level is read from the context when toJson runs, not stored in this object,
            // so two calls on the same instance can report different values.
            obj.put("batteryLevel", Utils.getBatteryLevel(context));
            obj.put("cpuUsageRatio", cpuUsage);
            obj.put("isIndoor", isIndoor);
            obj.put("maxDownloadSpeed", maxDownloadSpeed);
            obj.put("maxUploadSpeed", maxUploadSpeed);

            obj.put("measurementDurationInMilliSeconds", measurementDurationInMilliSeconds);
            obj.put("memoryUsage", memoryUsage);

            obj.put("minDownloadSpeed", minDownloadSpeed);
            obj.put("minUploadSpeed", minUploadSpeed);
            // Omits the key rather than sending the -1 that means not set.
            if(mobileNetworkType != -1) {
                obj.put("mobileNetworkType", mobileNetworkType);
            }
            // A null networkStatsType is left out, as put with a null value removes the key.
            obj.put("networkStatsType", networkStatsType != null ? networkStatsType.name() : null);
            obj.put("prevRxSpeed", prevRxSpeed);
            obj.put("prevSumOfRxData", prevSumOfRxData);
            obj.put("prevSumOfRxDataXSpeed", prevSumOfRxDataXSpeed);
            // Exported under a different key than the field name.
            obj.put("recordCount", aggrRowCount);
            obj.put("rxData", rxData);

            obj.put("rxSpeed", rxSpeed);
            obj.put("txData", txData);
            obj.put("txSpeed", txSpeed);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return obj;
    }

    public int getAggregateStatus() {
        return aggregateStatus;
    }

    public void setAggregateStatus(int aggregateStatus) {
        this.aggregateStatus = aggregateStatus;
    }

    public int getMobileNetworkType() {
        return mobileNetworkType;
    }

    public void setMobileNetworkType(int mobileNetworkType) {
        this.mobileNetworkType = mobileNetworkType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uidName);
        dest.writeString(this.applicationLabel);
        dest.writeDouble(this.rxSpeed);
        dest.writeDouble(this.txSpeed);
        dest.writeDouble(this.prevRxSpeed);
        // writeValue records a type tag with each boxed value, so a null Long or Double
        // round-trips as null.
        dest.writeValue(this.prevSumOfRxData);
        dest.writeValue(this.prevSumOfRxDataXSpeed);
        dest.writeLong(this.rxData);
        dest.writeLong(this.txData);
        dest.writeDouble(this.rxWeightedSpeed);
        dest.writeDouble(this.txWeightedSpeed);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeLong(this.measurementDurationInMilliSeconds);
        // The enum goes out as its ordinal, with -1 standing for null. The reader maps it back
        // through NetworkStatsType.values(), so both ends must share the same constant order.
        dest.writeInt(this.networkStatsType == null ? -1 : this.networkStatsType.ordinal());
        dest.writeInt(this.mobileNetworkType);
        dest.writeInt(this.aggregateStatus);
        dest.writeLong(this.memoryUsage);
        dest.writeDouble(this.cpuUsage);
        dest.writeDouble(this.minDownloadSpeed);
        dest.writeDouble(this.maxDownloadSpeed);
        dest.writeDouble(this.minUploadSpeed);
        dest.writeDouble(this.maxUploadSpeed);
        dest.writeInt(this.isIndoor);
        dest.writeInt(this.aggrRowCount);
    }

    /**
     * Returns the long field widened to double.
     */
    public double getMemoryUsage() {
        return memoryUsage;
    }

    public void setMemoryUsage(long memoryUsage) {
        this.memoryUsage = memoryUsage;
    }

    public double getCpuUsage() {
        return cpuUsage;
    }

    public void setCpuUsage(double cpuUsage) {
        this.cpuUsage = cpuUsage;
    }

    /**
     * Replays writeToParcel in the same order. Fields it does not read keep their initializers.
     */
    public SpeedStat(Parcel in) {
        this.uidName = in.readString();
        this.applicationLabel = in.readString();
        this.rxSpeed = in.readDouble();
        this.txSpeed = in.readDouble();
        this.prevRxSpeed = in.readDouble();
        // readValue with the boxed type's class loader returns the Long written by writeValue, or
        // null.
        this.prevSumOfRxData = (Long) in.readValue(Long.class.getClassLoader());
        this.prevSumOfRxDataXSpeed = (Double) in.readValue(Double.class.getClassLoader());
        this.rxData = in.readLong();
        this.txData = in.readLong();
        this.rxWeightedSpeed = in.readDouble();
        this.txWeightedSpeed = in.readDouble();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.measurementDurationInMilliSeconds = in.readLong();
        int tmpNetworkStatsType = in.readInt();
        // Indexes values() by the parcelled ordinal. A value outside the range of constants would
        // throw ArrayIndexOutOfBoundsException.
        this.networkStatsType = tmpNetworkStatsType == -1 ? null : NetworkStatsType.values()[tmpNetworkStatsType];
        this.mobileNetworkType = in.readInt();
        this.aggregateStatus = in.readInt();
        this.memoryUsage = in.readLong();
        this.cpuUsage = in.readDouble();
        this.minDownloadSpeed = in.readDouble();
        this.maxDownloadSpeed = in.readDouble();
        this.minUploadSpeed = in.readDouble();
        this.maxUploadSpeed = in.readDouble();
        this.isIndoor = in.readInt();
        this.aggrRowCount = in.readInt();
    }

    /**
     * Android looks up this public static field named CREATOR by reflection to rebuild SpeedStat
     * instances from a Parcel.
     */
    public static final Creator<SpeedStat> CREATOR = new Creator<SpeedStat>() {
        @Override
        public SpeedStat createFromParcel(Parcel source) {
            return new SpeedStat(source);
        }

        @Override
        public SpeedStat[] newArray(int size) {
            return new SpeedStat[size];
        }
    };

    /**
     * The four minimum and maximum speeds are only stored and passed on. Nothing in this class
     * computes them from rxSpeed or txSpeed, so they stay 0.0 unless set here or read from a
     * parcel.
     */
    public void setMinDownloadSpeed(double minDownloadSpeed) {
        this.minDownloadSpeed = minDownloadSpeed;
    }

    public void setMaxDownloadSpeed(double maxDownloadSpeed) {
        this.maxDownloadSpeed = maxDownloadSpeed;
    }

    public void setMinUploadSpeed(double minUploadSpeed) {
        this.minUploadSpeed = minUploadSpeed;
    }

    public void setMaxUploadSpeed(double maxUploadSpeed) {
        this.maxUploadSpeed = maxUploadSpeed;
    }
    public double getMinDownloadSpeed() {
        return minDownloadSpeed;
    }

    public double getMaxDownloadSpeed() {
        return maxDownloadSpeed;
    }
    public double getMinUploadSpeed() {
        return minUploadSpeed;
    }

    public double getMaxUploadSpeed() {
        return maxUploadSpeed;
    }

    public int getIsIndoor() {
        return isIndoor;
    }

    public void setIsIndoor(int isIndoor) {
        this.isIndoor = isIndoor;
    }

    /**
     * Has no counterpart setter in this class. The value changes only through the copy and parcel
     * constructors.
     */
    public int getAggrRowCount() {
        return aggrRowCount;
    }
}
