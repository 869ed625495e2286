package net.torrerio.sdk.hybrid_core_data.vskor.api

/**
 * Per-group totals passed to VScore.getScore as a list of these.
 */
interface CalculatedDataPoints {
    val sumOfStdevUnscaledScore: Double
    val sumOfAvgUnscaledScore: Double
    val dataPointCounts: Int
}
