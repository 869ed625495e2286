/*
 * Carries one app's network statistic: uid name, label, an id, a SpeedStat and the collection
 * time. The parcel constructor rebuilds it in the same order writeToParcel uses. toJson turns it
 * into an object whose nested speedInfo comes from SpeedStat.toJson with the caller's Context.
 */
package net.torrerio.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class NetworkStatsEntity  implements Parcelable {

    public NetworkStatsEntity() {
    }

    /** For Parcelizing */
    protected NetworkStatsEntity (Parcel in ) {
        // Reads string, string, long, parcelable, long. Changing this order without changing
        // writeToParcel shifts every later value.
        uidName = in.readString();
        applicationLabel = in.readString();
        statId = in.readLong();
        // Gets null back when a null SpeedStat was written, because Parcel writes a null marker
        // for a missing parcelable.
        speedStat = in.readParcelable(SpeedStat.class.getClassLoader());
        collectionTime = in.readLong();
    }

    private String uidName;

    private String applicationLabel;

    private long statId;

    private SpeedStat speedStat = null;

    private long collectionTime;

    public long getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(long collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getUidName() {
        return uidName;
    }

    public void setUidName(String uidName) {
        this.uidName = uidName;
    }

    /**
     * Creates an empty SpeedStat on the first call, so callers can fill it in place without a null
     * check. The created object is kept for later calls and for parceling.
     */
    public SpeedStat getSpeedStat() {
        if(speedStat == null) {
            speedStat = new SpeedStat();
        }
        return speedStat;
    }

    public void setSpeedStat(SpeedStat speedStat) {
        this.speedStat = speedStat;
    }


    public long getStatId() {
        return statId;
    }

    public void setStatId(long statId) {
        this.statId = statId;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.uidName);
        dest.writeString(this.applicationLabel);
        dest.writeLong(this.statId);
        dest.writeParcelable(this.speedStat, flags);
        dest.writeLong(this.collectionTime);
    }

    public static final Creator <NetworkStatsEntity> CREATOR = new Creator <NetworkStatsEntity>() {
        @Override
        public final NetworkStatsEntity createFromParcel(Parcel in ) {
            return new NetworkStatsEntity(in );
        }

        @Override
        public final NetworkStatsEntity[] newArray(int size) {
            return new NetworkStatsEntity[size];
        }
    };

    /**
     * Writes collectionTime under the short key at. An exception in any put skips the remaining
     * keys and returns those added so far.
     */
    public JSONObject toJson(Context context) {
        JSONObject unit = new JSONObject();
        try {
            unit.put("uidName", this.uidName);
            unit.put("applicationLabel", this.applicationLabel);
            unit.put("at", this.getCollectionTime());

            unit.put("speedInfo", speedStat.toJson(context));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return unit;
    }
}
