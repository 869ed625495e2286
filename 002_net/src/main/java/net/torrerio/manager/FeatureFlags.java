package net.torrerio.manager;

/**
 * The SDK's feature switches, with the defaults that a host has before any settings arrive.
 */
public class FeatureFlags {

    private static FeatureFlags instance;

    /** The longest CPU-usage window that ResourceManager measures, in milliseconds. */
    public long cpuReadLimit = 5000;
    /** Uploads go through GCM's upstream messages instead of HTTP. */
    public boolean routeViaGcm;
    public boolean includeAltitude;
    public boolean includeNeighbors;
    public boolean includeMemoryStats;

    private FeatureFlags() {
    }

    public static synchronized FeatureFlags getInstance() {
        if (instance == null) {
            instance = new FeatureFlags();
        }
        return instance;
    }
}
