/*
 * Merges several data point summaries into one. It adds up their counts and averages their score
 * sums per data point.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.score

import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints

class CalculatedUnScaledAvgScores (
    calculatedDataPoints: List<CalculatedDataPoints>
): CalculatedDataPoints {
    /**
     * This must stay above the sums, because property initializers run in order and would
     * otherwise read 0.
     */
    override val dataPointCounts = calculatedDataPoints.sumOf { it.dataPointCounts }
    /**
     * Each part's sum is divided by the total count, so parts (2, 10.0) and (3, 5.0) give 15.0 / 5
     * = 3.0.
     */
    override val sumOfAvgUnscaledScore = calculatedDataPoints.sumOf { it.sumOfAvgUnscaledScore / dataPointCounts }
    override val sumOfStdevUnscaledScore = calculatedDataPoints.sumOf { it.sumOfStdevUnscaledScore / dataPointCounts }
}
