/*
 * Sums up the trained Bluetooth data points whose bluetoothName appears in blConnectedList. It
 * gives the match count and the sums of their average and standard deviation unscaled scores, all
 * set at construction and printed by toString.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.score

import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainBLDataPoints

class CalculatedBLDataPointsBy(
    blList: List<SecureTrainBLDataPoints>,
    blConnectedList: List<String>
): CalculatedDataPoints {
    /**
     * Matching is exact string equality through List.contains. A duplicate entry in blList is
     * counted twice.
     */
    override val dataPointCounts = blList.count { blConnectedList.contains(it.bluetoothName) }
    override val sumOfAvgUnscaledScore = blList.filter { blConnectedList.contains(it.bluetoothName) }.sumOf { it.avgUnscaledScore }
    /**
     * It uses the same filter as the average sum, so both sums cover the same matched entries.
     * With no match they are 0.0.
     */
    override val sumOfStdevUnscaledScore = blList.filter { blConnectedList.contains(it.bluetoothName) }.sumOf { it.stdevUnscaledScore }

    override fun toString(): String {
        return """
            Count = $dataPointCounts,
            SumOfAvgUnscaledScore = $sumOfAvgUnscaledScore,
            SumOfStdevUnscaledScore = $sumOfStdevUnscaledScore
        """.trimIndent()
    }
}
