package net.torrerio.utils.network;

/**
 * Holds the status type that a {@link PingResult} carries; the speed test that sets it is not
 * part of this tree.
 */
public class NetworkSpeedManager {

    public enum TestStatus {
    }
}
