package net.torrerio.manager;

/**
 * Connection types as the SDK passes them around. AppSpeedManager tallies mobile network types
 * only for a connection type above 0, so Wi-Fi is 0.
 */
public class NetworkConstants {

    public static final int WIFI = 0;
}
