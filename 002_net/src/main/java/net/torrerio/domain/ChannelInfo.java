/*
 * Groups the access points seen on one channel number. It reports how many there are and a summed
 * noise figure built from each signal level passed through Codec.convert. It parcels the channel
 * number followed by the list. The list getter creates an empty list on first use, so a channel
 * with no access points reports a count of 0 and a noise of 0 instead of failing.
 */
package net.torrerio.domain;

import android.os.Parcel;
import android.os.Parcelable;

import net.torrerio.conversion.Codec;

import java.util.ArrayList;
import java.util.List;

public class ChannelInfo implements Parcelable {

    private int channel;

    private List<ApGroup> apGroupList;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public int getApCount() {
        return getApGroupList().size();
    }

    // Sum of the converted signal levels of all access points on this channel
    public double getNoiseLevel() {
        double noise = 0;
        for (ApGroup apGroup : getApGroupList()) {
            noise+=Codec.convert(apGroup.getSignalLevel());
        }
        return noise;
    }

    /**
     * Because the list is created and kept here, a caller that adds to the returned list changes
     * this channel's contents directly.
     */
    public List<ApGroup> getApGroupList() {
        if (apGroupList == null) {
            apGroupList = new ArrayList<>();
        }
        return apGroupList;
    }

    public void setApGroupList(List<ApGroup> apGroupList) {
        this.apGroupList = apGroupList;
    }

    public ChannelInfo() {

    }

    public ChannelInfo(Parcel in) {
        setChannel(in.readInt());
        setApGroupList(in.readArrayList(ApGroup.class.getClassLoader()));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(getChannel());
        dest.writeList(apGroupList);
    }

    public static final Creator <ChannelInfo> CREATOR = new Creator <ChannelInfo>() {
        @Override
        public final ChannelInfo createFromParcel(Parcel in ) {
            return new ChannelInfo(in );
        }

        @Override
        public final ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };

    /**
     * The list is new, but its ApGroup elements are the same objects as in src, so changing an
     * element through the clone also changes it in src.
     */
    public static ChannelInfo getClone(ChannelInfo src) {
        ChannelInfo channelInfo = new ChannelInfo();

        channelInfo.setChannel(src.getChannel());
        channelInfo.setApGroupList(new ArrayList<>(src.getApGroupList()));

        return channelInfo;
    }
}
