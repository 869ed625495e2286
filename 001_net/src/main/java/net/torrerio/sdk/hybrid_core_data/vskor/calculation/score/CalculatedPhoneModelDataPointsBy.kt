/*
 * Looks up the trained data for one phone model by exact internalModelName. It gives the match
 * count and the average and standard deviation scores of the first matching entry.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.score

import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureTrainPhoneModelDataPoints

class CalculatedPhoneModelDataPointsBy(
    phoneModels: List<SecureTrainPhoneModelDataPoints>,
    phoneModel: String
): CalculatedDataPoints {

    /**
     * The count includes every entry with that name, but the sums below take only the first one.
     * Two entries for the model give a count of 2 with one entry's scores.
     */
    override val dataPointCounts = phoneModels.count { it.internalModelName == phoneModel }
    /**
     * An unknown model gives 0.0 for both sums and a count of 0.
     */
    override val sumOfAvgUnscaledScore = phoneModels
        .firstOrNull { it.internalModelName == phoneModel }?.avgUnscaledScore
        ?: 0.0
    override val sumOfStdevUnscaledScore = phoneModels
        .firstOrNull { it.internalModelName == phoneModel }?.stdevUnscaledScore
        ?: 0.0

    override fun toString(): String {
        return """
            Count = $dataPointCounts,
            SumOfAvgUnscaledScore = $sumOfAvgUnscaledScore,
            SumOfStdevUnscaledScore = $sumOfStdevUnscaledScore
        """.trimIndent()
    }
}
