package net.torrerio.sdk.hybrid_core_data.vskor.api;

/**
 * Per-group totals passed to VScore.getScore as a list of these.
 */
public interface CalculatedDataPoints {
    double getSumOfStdevUnscaledScore();
    double getSumOfAvgUnscaledScore();
    int getDataPointCounts();
}
