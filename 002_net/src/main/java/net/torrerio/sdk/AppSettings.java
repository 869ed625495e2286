package net.torrerio.sdk;

/**
 * The handlers' switches, with the defaults that a host has before any settings arrive.
 */
public class AppSettings {

    private static final AppSettings instance = new AppSettings();

    /** Geofence events go through EventApi instead of RequestSender. */
    public boolean eventApiEnabled;

    public static AppSettings getInstance() {
        return instance;
    }
}
