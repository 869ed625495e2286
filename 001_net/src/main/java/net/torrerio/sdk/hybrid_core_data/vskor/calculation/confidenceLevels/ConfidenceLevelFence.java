/*
 * Reports which calculation types it handles and maps a data point count and a deviation to a
 * confidence level.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels;

public interface ConfidenceLevelFence {
    boolean supports(String calculationType);
    double calcConfidenceLevel(int dataPointCounts, double stdevValue);
}
