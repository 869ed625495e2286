/*
 * Sums up the trained app data points whose uidName appears in foundAppList. It gives how many
 * entries match and the sums of their average and standard deviation unscaled scores. All three
 * are set once at construction, and toString prints them for logging.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.score

import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainAppDataPoints

class CalculatedAppDataPointsBy(
    appList: List<SecureTrainAppDataPoints>,
    foundAppList: List<String>
): CalculatedDataPoints {
    /**
     * Each appList entry counts once, so a duplicate in appList counts twice, while duplicates in
     * foundAppList change nothing. Example: uidNames a, b, c with foundAppList [a, c, x] give 2.
     */
    override val dataPointCounts = appList.count { foundAppList.contains(it.uidName) }
    /**
     * When no entry matches, both sums are 0.0 and the count is 0.
     */
    override val sumOfAvgUnscaledScore = appList.filter { foundAppList.contains(it.uidName) }.sumOf { it.avgUnscaledScore }
    override val sumOfStdevUnscaledScore = appList.filter { foundAppList.contains(it.uidName) }.sumOf { it.stdevUnscaledScore }

    override fun toString(): String {
        return """
            Count = $dataPointCounts,
            SumOfAvgUnscaledScore = $sumOfAvgUnscaledScore,
            SumOfStdevUnscaledScore = $sumOfStdevUnscaledScore
        """.trimIndent()
    }
}
