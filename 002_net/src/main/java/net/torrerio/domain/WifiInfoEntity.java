/*
 * Holds one snapshot of the Wi-Fi state: the current network, the previous one, nearby scan
 * results and per-channel data. It is passed between components as a Parcelable and sent out as
 * JSON. The Parcel constructor and writeToParcel read and write every field in one fixed order,
 * including the channel map, which goes as a key array followed by a Bundle. toJson gives a full
 * view; appendBasicJson adds a smaller subset to an object the caller already has.
 */
package net.torrerio.domain;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiInfoEntity implements Parcelable {

    private String                        ssid;
    private String                        bssid;
    private String                        mac;
    private String                        ip;
    private int                           sigLevelValue;
    private String                        speed;
    private String                        channel;
    private String                        scanResult;
    private String                        state;
    /**
     * Both constructors start this as an empty list, but setResults can put null here. getResults
     * then swaps that null for an empty list.
     */
    private List<WIFIScanResult>          results;
    /**
     * Keyed by int. It stays null after the no-arg constructor, but after the Parcel constructor
     * it is never null.
     */
    private SparseArray<ChannelInfo>      channelMap;
    /**
     * writeToParcel unboxes enabled, connected and isInternetAvailable into one byte each: 1 for
     * true, 0 for false.
     */
    private Boolean                       enabled;
    private Boolean                       connected;
    private Boolean                       isInternetAvailable;
    private int                           prevWifiSigLevelValue;
    private String                        prevSsid;
    private String                        prevBssid;
    private long                          wifiChangeDurationDelta;
    private int                           sinr;
    private int                           prevSinr;
    private String                        securityType;



    /**
     * Sets the three flags to false and results to an empty list. The strings and channelMap stay
     * null, and the numbers stay 0.
     */
    public WifiInfoEntity(){
        results = new ArrayList<>();
        enabled=false;
        connected=false;
        isInternetAvailable=false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("WifiInfoEntity{");
        sb.append("ssid='").append(ssid).append('\'');
        sb.append(", bssid='").append(bssid).append('\'');
        sb.append(", mac='").append(mac).append('\'');
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", sigLevelValue=").append(sigLevelValue);
        sb.append(", speed='").append(speed).append('\'');
        sb.append(", channel='").append(channel).append('\'');
        sb.append(", scanResult='").append(scanResult).append('\'');
        sb.append(", state='").append(state).append('\'');
        sb.append(", results=").append(results);
        sb.append(", channelMap=").append(channelMap);
        sb.append(", enabled=").append(enabled);
        sb.append(", connected=").append(connected);
        sb.append(", isInternetAvailable=").append(isInternetAvailable);
        sb.append(", prevWifiSigLevelValue=").append(prevWifiSigLevelValue);
        sb.append(", prevSsid='").append(prevSsid).append('\'');
        sb.append(", prevBssid='").append(prevBssid).append('\'');
        sb.append(", wifiChangeDurationDelta=").append(wifiChangeDurationDelta);
        sb.append(", sinr=").append(sinr);
        sb.append(", prevSinr=").append(prevSinr);
        sb.append(", securityType='").append(securityType).append('\'');
        sb.append('}');
        return sb.toString();
    }

    /**
     * Fields are read in the exact order writeToParcel writes them. Reordering, adding or removing
     * a field on one side only would shift every read after it.
     */
    public WifiInfoEntity(Parcel in) {
        results = new ArrayList<>();
        // A byte of 1 gives true, and any other byte gives false.
        enabled = in.readByte()==1?true:false;
        connected = in.readByte()==1?true:false;
        isInternetAvailable = in.readByte()==1?true:false;
        ssid = in.readString();
        bssid = in.readString();
        mac = in.readString();
        ip = in.readString();
        sigLevelValue = in.readInt();
        speed = in.readString();
        channel = in.readString();
        scanResult = in.readString();
        securityType = in.readString();
        // If this read fails, the error is printed and reading goes on with state.
        try {
            in.readList(results, WIFIScanResult.class.getClassLoader());
        } catch (Exception e) {
            e.printStackTrace();
        }
        state = in.readString();

        wifiChangeDurationDelta = in.readLong();
        prevBssid = in.readString();
        prevSsid = in.readString();
        prevWifiSigLevelValue=in.readInt();
        sinr=in.readInt();
        prevSinr=in.readInt();

        channelMap = new SparseArray<ChannelInfo>();
        // This is null when the writer had no channel map. The map then stays empty, even though
        // the Bundle that follows is still read.
        String keys[] =  in.createStringArray();

        try {
            Bundle b = in.readBundle(ChannelInfo.class.getClassLoader());
            if (b != null && keys != null) {
                for (String key : keys) {
                    // The writer made each key with String.valueOf(int), so Integer.valueOf turns
                    // it back into a number; for example "36" becomes 36. A key that is not a
                    // number throws. The catch below handles it, and any entries already put stay
                    // in the map.
                    channelMap.put(Integer.valueOf(key), b.getParcelable(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final Creator<WifiInfoEntity> CREATOR = new Creator<WifiInfoEntity>() {
        @Override
        public WifiInfoEntity createFromParcel(Parcel in) {
            return new WifiInfoEntity(in);
        }

        @Override
        public WifiInfoEntity[] newArray(int size) {
            return new WifiInfoEntity[size];
        }
    };

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getSigLevelValue() {
        return sigLevelValue;
    }

    public void setSigLevelValue(int sigLevelValue) {
        this.sigLevelValue = sigLevelValue;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getScanResult() {
        return scanResult;
    }

    public void setScanResult(String scanResult) {
        this.scanResult = scanResult;
    }

    /**
     * Never returns null. Callers that add to the returned list change this entity's own list.
     */
    public List<WIFIScanResult> getResults() {
        if (results == null) results= new ArrayList<WIFIScanResult>();
        return results;
    }

    public void setResults(List<WIFIScanResult> results) {
        this.results = results;
    }

    /**
     * Keys match the field names, except that ip goes out as "wifiIp". Any exception is printed,
     * and the object is returned holding the keys put before the failure.
     */
    public JSONObject toJson(){
        JSONObject wifiInfoJson = new JSONObject();
        try {
            wifiInfoJson.put("ssid", ssid);
            wifiInfoJson.put("bssid", bssid);
            wifiInfoJson.put("connected", connected);
            wifiInfoJson.put("mac", mac);
            wifiInfoJson.put("wifiIp", ip);
            wifiInfoJson.put("sigLevelValue", sigLevelValue);
            wifiInfoJson.put("speed", speed);
            wifiInfoJson.put("channel", channel);
            wifiInfoJson.put("prevBssid", prevBssid);
            wifiInfoJson.put("prevSsid", prevSsid);
            wifiInfoJson.put("wifiChangeDurationDelta", wifiChangeDurationDelta);
            wifiInfoJson.put("prevWifiSigLevelValue", prevWifiSigLevelValue);
            wifiInfoJson.put("sinr", sinr);
            wifiInfoJson.put("prevSinr", prevSinr);
            wifiInfoJson.put("securityType", securityType);
            // A null or empty scanResult adds neither key. A value such as "[{...}]" is parsed and
            // stored under "scanResultList"; any other text is stored as-is under "scanResult".
            if (scanResult!=null&&scanResult.length()>0){
                if (scanResult.startsWith("[")){
                    // If the text starts with "[" but is not a valid JSON array, the parse throws.
                    // No scan key is added, though the earlier keys are already in the object.
                    wifiInfoJson.put("scanResultList",new JSONArray(scanResult));
                }else {
                    wifiInfoJson.put("scanResult", scanResult);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiInfoJson;
    }

    /**
     * Writes into the caller's object and overwrites any keys with the same names. It uses
     * "signalLevel" and "wifiSpeed" where toJson uses "sigLevelValue" and "speed".
     */
    public void appendBasicJson(JSONObject wifiInfoJson){
        try {
            wifiInfoJson.put("ssid",ssid);
            wifiInfoJson.put("bssid",bssid);
            wifiInfoJson.put("connected",connected);
            wifiInfoJson.put("signalLevel",sigLevelValue);
            // Keeps only the text before the first space, so "72 Mbps" becomes "72". A null speed
            // becomes "".
            wifiInfoJson.put("wifiSpeed",speed!=null?speed.split(" ")[0]:"");
            wifiInfoJson.put("channel",channel);
            wifiInfoJson.put("sinr",sinr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must match the order of the Parcel constructor field for field. The three flag bytes
        // come first.
        dest.writeByte((byte) (enabled?1:0));
        dest.writeByte((byte) (connected?1:0));
        dest.writeByte((byte) (isInternetAvailable?1:0));
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(mac);
        dest.writeString(ip);
        dest.writeInt(sigLevelValue);
        dest.writeString(speed);
        dest.writeString(channel);
        dest.writeString(scanResult);
        dest.writeString(securityType);
        dest.writeList(results);
        dest.writeString(state);
        dest.writeLong(wifiChangeDurationDelta);
        dest.writeString(prevBssid);
        dest.writeString(prevSsid);
        dest.writeInt(prevWifiSigLevelValue);
        dest.writeInt(sinr);
        dest.writeInt(prevSinr);

        // The map is written as a string array of its keys, then a Bundle holding each value under
        // the same key string. Without a map both still go, a null array and an empty Bundle, so
        // the reader finds what it reads.
        if(channelMap!=null) {
            // The keys come from SparseArray.keyAt in index order, which is ascending key order.
            // Each value below is stored under the same decimal string, so the reader can pair the
            // two by key.
            String[] keys = new String[channelMap.size()];
            for (int i = 0; i < channelMap.size(); i++) keys[i] = String.valueOf(channelMap.keyAt(i));

            dest.writeStringArray(keys);
            Bundle b = new Bundle();
            for (int i = 0; i < channelMap.size(); i++)
                b.putParcelable(String.valueOf(channelMap.keyAt(i)), channelMap.valueAt(i));
            dest.writeBundle(b);
        }else {
            // A null key array leaves the reader's map empty. The empty Bundle still has to be
            // written, because the reader always reads one.
            dest.writeStringArray(null);
            dest.writeBundle(new Bundle());
        }
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Returns the live map, or null if none was set and the object was not built from a Parcel.
     */
    public SparseArray<ChannelInfo> getChannelMap() {
        return channelMap;
    }

    public void setChannelMap(SparseArray<ChannelInfo> channelMap) {
        this.channelMap = channelMap;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public Boolean getConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public int getPrevWifiSigLevelValue() {
        return prevWifiSigLevelValue;
    }

    public void setPrevWifiSigLevelValue(int prevWifiSigLevelValue) {
        this.prevWifiSigLevelValue = prevWifiSigLevelValue;
    }

    public String getPrevSsid() {
        return prevSsid;
    }

    public void setPrevSsid(String prevSsid) {
        this.prevSsid = prevSsid;
    }

    public String getPrevBssid() {
        return prevBssid;
    }

    public void setPrevBssid(String prevBssid) {
        this.prevBssid = prevBssid;
    }

    public int getSinr() {
        return sinr;
    }

    public void setSinr(int sinr) {
        this.sinr = sinr;
    }

    public int getPrevSinr() {
        return prevSinr;
    }

    public void setPrevSinr(int prevSinr) {
        this.prevSinr = prevSinr;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public String getSecurityType() {
        return securityType;
    }
}
