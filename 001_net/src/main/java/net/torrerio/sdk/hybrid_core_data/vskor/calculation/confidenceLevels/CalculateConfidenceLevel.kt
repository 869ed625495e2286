/*
 * Computes a confidence value for a set of data points. It picks the first confidence level whose
 * range holds the data point count, then adds up what every fence supporting that level's type
 * gives. It adds the level's addValue and rounds the total to one decimal. If no level matches, or
 * a fence's own first lookup finds nothing, it logs the data points and returns 0.0.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels

import android.util.Log
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.NoSuchElementException
import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureConfidenceLevel

class CalculateConfidenceLevel(
    private val confidenceLevels: List<SecureConfidenceLevel>,
    private val fences: List<ConfidenceLevelFence>
) {
    fun calculate(dataPoints: CalculatedDataPoints): Double {
        return try {
            // List order decides which level is used when ranges overlap, because the first match
            // wins.
            val confidenceLevel = confidenceLevels.first { it.isWithinRange(dataPoints.dataPointCounts) }
            val confidenceLevelFences = fences.filter { it.supports(confidenceLevel.type) }
            // The fold starts at 0.0, and addValue is added after the fold, so with no supporting
            // fences the result is just addValue. Example: fences giving 1.2 and 0.5 plus addValue
            // 0.3 give 2.0.
            val value= confidenceLevelFences.fold(0.0) { acc, fence ->
                acc + fence.calcConfidenceLevel(dataPoints.dataPointCounts, dataPoints.sumOfStdevUnscaledScore)

                } + confidenceLevel.addValue

            // BigDecimal(value) keeps the exact binary double, so 2.25 rounds to 2.3, but 0.15,
            // which is stored slightly below 0.15, rounds to 0.1.
            BigDecimal(value).setScale(1, RoundingMode.HALF_UP).toDouble()
        } catch (e: NoSuchElementException) {
            // This also catches the NoSuchElementException that a fence's first call throws when
            // none of its ranges match.
            Log.e("ScaledScore", "NoSuchElementException for $dataPoints")
            0.0
        }
    }
}
