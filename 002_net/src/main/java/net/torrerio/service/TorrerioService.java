package net.torrerio.service;

import java.util.HashMap;

/**
 * What the SDK's background service knows of the device, read by the uploads and handlers: its
 * last location, whether it roams, the licence keys of the apps that carry the SDK, and the active
 * offer's collapse key. The service that keeps
 * them up to date is not in this tree, so they stay as a host sets them.
 */
public class TorrerioService {

    public static LocationStat locationStat;
    public static boolean isRoaming;
    public static HashMap<String, String> licenseKeys;
    /** The collapse key of the offer that is active now; geofence events are sent for it alone. */
    public static String activeCollapseKey;

    public record LocationStat(double latitude, double longitude, double altitude, double speed) {
    }
}
