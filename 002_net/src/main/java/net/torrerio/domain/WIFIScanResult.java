/*
 * Wraps one access point seen in a Wi-Fi scan, together with channel-congestion data (ChannelInfo)
 * and an ApGroup used to estimate interference. getSinr computes its value on demand from
 * signalLevel and those two objects, and compareTo sorts by that value, highest first. An instance
 * can be built from an Android ScanResult, parceled, turned into a compact JSON object, or copied
 * field by field with getClone.
 */
package net.torrerio.domain;

import android.annotation.SuppressLint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import net.torrerio.common.Codec;
import net.torrerio.utils.ConnectionType;
import net.torrerio.utils.Utils;

import org.json.JSONObject;

public class WIFIScanResult implements Parcelable,
		Comparable<WIFIScanResult> {

	private String essid;
	private String bssid;
	private int signalLevel = 0;
	private String capabilities;
	private int frequency;
	private int channel;
	/**
	 * A Boolean that stays null unless set, and only the private setter used by getClone sets it.
	 */
	private Boolean isOpen;
	private long timestamp;
	private ChannelInfo pollutedChannelInfo;
	private ApGroup apGroup;
	private int linkSpeed;

	public WIFIScanResult() {
	}

	@SuppressLint("NewApi")
	public WIFIScanResult(ScanResult result) {
		this.setEssid(result.SSID);
		this.setBssid(result.BSSID);
		this.setSignalLevel(result.level);
		this.setCapabilities(result.capabilities);
		this.setFrequency(result.frequency);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			this.setTimeStamp(result.timestamp);
		} else {
			this.setTimeStamp(0);
		}
	}

	/**
	 * Subtracts this from another, so a higher sinr sorts first. The difference is truncated to
	 * int, so results less than 1 apart compare as equal. For example, 29.5 minus 30.2 gives -0.7,
	 * which becomes 0.
	 */
	@Override
	public int compareTo(WIFIScanResult another) {
		// Compare by sinr
		return (int) (another.getSinr() - this.getSinr());
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeString(this.getEssid());
		p.writeString(this.getBssid());
		p.writeInt(this.getSignalLevel());
		p.writeString(this.getCapabilities());
		p.writeInt(this.getChannel());
		p.writeInt(this.getLinkSpeed());
		p.writeLong(this.getTimeStamp());
		p.writeParcelable(this.getPollutedChannelInfo(), flags);
		p.writeDouble(this.getSinr());
		p.writeParcelable(this.getApGroup(), flags);

	}

	/**
	 * Reads in write order. frequency and isOpen are not in the parcel, so they stay 0 and null.
	 */
	public WIFIScanResult(Parcel p) {
		this.essid = p.readString();
		this.bssid = p.readString();
		this.signalLevel = p.readInt();
		this.capabilities = p.readString();
		this.channel = p.readInt();
		this.linkSpeed = p.readInt();
		this.timestamp = p.readLong();
		this.pollutedChannelInfo = p.readParcelable(ChannelInfo.class
				.getClassLoader());

		p.readDouble(); // sinr is recomputed, not stored

		this.apGroup = p.readParcelable(ApGroup.class.getClassLoader());

	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder("WIFIScanResult{");
		sb.append("essid='").append(essid).append('\'');
		sb.append(", bssid='").append(bssid).append('\'');
		sb.append(", channel=").append(channel);
		sb.append(", capabilities='").append(capabilities).append('\'');
		sb.append('}');
		return sb.toString();
	}

	/**
	 * Short keys form the JSON layout. 'a' is Android's 0 to 4 signal bar count from
	 * calculateSignalLevel with 5 levels. The primitive getters are boxed and never null, so the
	 * firstNonNull fallbacks only take effect for essid and bssid. A null isOpen leaves 'i' out,
	 * because JSONObject drops null values.
	 */
	public JSONObject toJson() {
		JSONObject result = new JSONObject();
		try {
			result.put("s", Utils.firstNonNull(this.getEssid(), "N/A"));
			result.put("b", Utils.firstNonNull(this.getBssid(), "N/A"));
			result.put("c", this.capabilities);
			result.put("i", this.getIsOpen());
			result.put("l", Utils.firstNonNull(this.getSignalLevel(), 0));
			result.put("f", Utils.firstNonNull(this.getFrequency(), 0));
			result.put("h", Utils.firstNonNull(this.getChannel(), 0));
			result.put("k", Utils.firstNonNull(this.getLinkSpeed(), 0));
			result.put("t", Utils.firstNonNull(this.getTimeStamp(), 0L));
			result.put("a",
					WifiManager.calculateSignalLevel(
							Utils.firstNonNull(this.getSignalLevel(), 0), 5));
			result.put("int", this.getSinr());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}	

	public String getEssid() {
		return essid;
	}

	public void setEssid(String essid) {
		this.essid = essid;
	}

	public String getBssid() {
		return bssid;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}

	public int getSignalLevel() {
		return signalLevel;
	}

	public void setSignalLevel(int signalLevel) {
		this.signalLevel = signalLevel;
	}

	private double getOwnNoise() {
		return Codec.signalLevelToNoise(this.signalLevel);
	}

	/**
	 * Requires apGroup to be set. getSinr reaches it only when the channel holds more than one AP.
	 */
	private double getApGroupNoise() {
		return Codec.signalLevelToNoise(this.apGroup.getSignalLevel());
	}

	public String getCapabilities() {
		return capabilities;
	}

	public String getCapabilitiesCompact() {
		return "";
	}

	public void setCapabilities(String capabilities) {
		this.capabilities = capabilities;
	}

	public int getFrequency() {
		return frequency;
	}

	/**
	 * Keeps channel in step with frequency. A later setChannel call overrides the derived value.
	 */
	public void setFrequency(int frequency) {
		this.frequency = frequency;
		this.channel = ConnectionType.frequencyToChannel(frequency);
	}

	public int getChannel() {
		return channel;
	}

	public void setChannel(int channel) {
		this.channel = channel;
	}

	private Boolean getIsOpen() {
		return isOpen;
	}

	private void setIsOpen(Boolean open) {
		isOpen = open;
	}

	private long getTimeStamp() {
		return timestamp;
	}

	private void setTimeStamp(long timestamp) {
		this.timestamp = timestamp;
	}

	/**
	 * A signalLevel of zero or above gives 0. With no channel info, or one AP or fewer on the
	 * channel, the result is signalLevel minus -110, so -60 gives 50. Otherwise the channel noise
	 * level minus the AP group's noise goes through 10·log10, and that is subtracted from
	 * signalLevel.
	 */
	public double getSinr() {
		double sinr = 0;
		if (this.signalLevel < 0) {
			if (this.pollutedChannelInfo == null || this.pollutedChannelInfo.getApCount() <= 1)
				sinr = this.signalLevel - -110;
			else {
				double noise = 10 * Math.log10(this.pollutedChannelInfo
						.getNoiseLevel() - this.getApGroupNoise());
				sinr = this.signalLevel - noise;
			}
		} else {
			sinr = 0;
		}
		return sinr;
	}

	// Sinr is derived from the signal level and channel noise, so nothing is stored
	public void setSinr(double value) {
	}

	/**
	 * Creates an empty ChannelInfo on first access, so callers never get null. Until then the
	 * field is null, which getSinr treats as a single-AP channel.
	 */
	public ChannelInfo getPollutedChannelInfo() {
		if (this.pollutedChannelInfo == null) {
			this.pollutedChannelInfo = new ChannelInfo();
		}
		return pollutedChannelInfo;
	}

	public void setPollutedChannelInfo(ChannelInfo pollutedChannelInfo) {
		this.pollutedChannelInfo = pollutedChannelInfo;
	}

	private ApGroup getApGroup() {
		return apGroup;
	}

	public void setApGroup(ApGroup apGroup) {
		this.apGroup = apGroup;
	}

	/**
	 * A negative link speed is replaced by 5 and stored back, so reading it can change the object.
	 */
	public int getLinkSpeed() {
		if (this.linkSpeed < 0) {
			this.linkSpeed = 5;
		}
		return linkSpeed;
	}

	public void setLinkSpeed(int value) {
		this.linkSpeed = value;
	}

	public static final Parcelable.Creator<WIFIScanResult> CREATOR = new Parcelable.Creator<WIFIScanResult>() {
		public WIFIScanResult createFromParcel(Parcel in) {
			return new WIFIScanResult(in);
		}

		public WIFIScanResult[] newArray(int size) {
			return new WIFIScanResult[size];
		}
	};

	/**
	 * setFrequency runs after setChannel, so the clone's channel is recomputed from frequency.
	 * linkSpeed is not copied and stays 0. The setSinr call stores nothing.
	 */
	public static WIFIScanResult getClone(WIFIScanResult wifiScanResult) {
		WIFIScanResult wifiScanResultClone = new WIFIScanResult();
		wifiScanResultClone.setApGroup(ApGroup.getClone(wifiScanResult
				.getApGroup()));
		wifiScanResultClone.setBssid(wifiScanResult.getBssid());
		wifiScanResultClone.setCapabilities(wifiScanResult.getCapabilities());
		wifiScanResultClone.setChannel(wifiScanResult.getChannel());
		wifiScanResultClone.setEssid(wifiScanResult.getEssid());
		wifiScanResultClone.setFrequency(wifiScanResult.getFrequency());
		wifiScanResultClone.setIsOpen(wifiScanResult.getIsOpen());
		wifiScanResultClone
				.setPollutedChannelInfo(ChannelInfo
						.getClone(wifiScanResult.getPollutedChannelInfo()));
		wifiScanResultClone.setSignalLevel(wifiScanResult.getSignalLevel());
		wifiScanResultClone.setSinr(wifiScanResult.getSinr());
		wifiScanResultClone.setTimeStamp(wifiScanResult.getTimeStamp());
		return wifiScanResultClone;
	}
}
