package net.torrerio.publicapi;

/**
 * <p>Callback for CPU Usage read method.
 * </p>
 */
public interface CPUUsageListener {
    /**
     * Percentage from ResourceManager.getCPUUsage. It is NaN when both samples are equal.
     */
    void onCPUUsageRead(double cpuUsage);
}
