package net.torrerio.publicapi;

import java.util.Objects;

/**
 * One device on the Wi-Fi subnet, as the ARP table pairs its IP and MAC addresses.
 */
public class TraceEntity {

    private final String ipAddress;
    private final String macAddress;

    /**
     * @param hostName not resolved by the network tracer, which passes null
     */
    public TraceEntity(String ipAddress, String hostName, String macAddress) {
        this.ipAddress = ipAddress;
        this.macAddress = macAddress;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public String getMacAddress() {
        return macAddress;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TraceEntity)) {
            return false;
        }
        TraceEntity entity = (TraceEntity) other;
        return Objects.equals(ipAddress, entity.ipAddress) && Objects.equals(macAddress, entity.macAddress);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ipAddress, macAddress);
    }
}
