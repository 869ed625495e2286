/*
 * Stores one traceroute hop: its host name, IP, time in milliseconds and TTL. Setters let a hop be
 * filled in or relabelled after it is built, as TracerouteWithPing does for the last hop. It is
 * Parcelable, so a hop can ride in a Bundle, which is how TraceHandler reads it under the key
 * "hop".
 */
package net.torrerio.utils.network;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Contains trace result data.
 */
public class TraceContainer implements Parcelable {
    private String hostname;
    private String ip;
    /**
     * TracerouteWithPing sets this to -1 for a hop that gave no IP.
     */
    private float ms;
    private int ttl;

    public TraceContainer(String hostname, String ip, float ms, int ttl) {
        this.hostname = hostname;
        this.ip = ip;
        this.ms = ms;
        this.ttl = ttl;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. Changing one order without
     * the other swaps values between fields.
     */
    protected TraceContainer(Parcel in) {
        hostname = in.readString();
        ip = in.readString();
        ms = in.readFloat();
        ttl = in.readInt();
    }

    public int getTtl() {
        return ttl;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    public String getHostname() {
        return hostname;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public float getMs() {
        return ms;
    }

    public void setMs(float ms) {
        this.ms = ms;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(hostname);
        dest.writeString(ip);
        dest.writeFloat(ms);
        dest.writeInt(ttl);
    }

    public static final Creator<TraceContainer> CREATOR = new Creator<TraceContainer>() {
        @Override
        public TraceContainer createFromParcel(Parcel in) {
            return new TraceContainer(in);
        }

        @Override
        public TraceContainer[] newArray(int size) {
            return new TraceContainer[size];
        }
    };

    /**
     * Produces one line such as { host='*', ip='*', ms=-1.0, ttl=3} ending in a newline, so a list
     * of hops prints one per line.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{ host='").append(hostname).append('\'');
        sb.append(", ip='").append(ip).append('\'');
        sb.append(", ms=").append(ms);
        sb.append(", ttl=").append(ttl);
        sb.append("}\n");
        return sb.toString();
    }
}
