package net.torrerio.service;

import java.util.HashMap;

/**
 * What the SDK's background service knows of the device, read by the uploads: its last location,
 * whether it roams, and the licence keys of the apps that carry the SDK. The service that keeps
 * them up to date is not in this tree, so they stay as a host sets them.
 */
public class TorrerioService {

    public static LocationStat locationStat;
    public static boolean isRoaming;
    public static HashMap<String, String> licenseKeys;

    public record LocationStat(double latitude, double longitude, double altitude, double speed) {
    }
}
