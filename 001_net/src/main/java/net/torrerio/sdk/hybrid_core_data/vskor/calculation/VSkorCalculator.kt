/*
 * Turns a list of data points into a CalculatedVSkor, reading every fence and category table from
 * the repository. It averages the unscaled scores once and scales their sum against the score
 * fences. It then derives a confidence level from three fences over the same averages, and uses
 * the score and confidence together to pick a risk category.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation

import net.torrerio.sdk.hybrid_core_data.vskor.VSkorRepo
import net.torrerio.sdk.hybrid_core_data.vskor.api.CalculatedDataPoints
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels.CalculateConfidenceLevel
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels.ConfidenceLevelFence
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels.DataPointCount
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels.StDev
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels.StDevLow
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.CalculatedUnScaledAvgScores
import net.torrerio.sdk.hybrid_core_data.vskor.calculation.score.ScaledScore

object  VSkorCalculator {
    fun calculate(vSkorRepo: VSkorRepo, calculatedDataPoints: List<CalculatedDataPoints>):CalculatedVSkor{
        // Built once and shared: its sum feeds the scaling and the whole object feeds the
        // confidence calculation.
        val scores = CalculatedUnScaledAvgScores(calculatedDataPoints)
        val score = ScaledScore(vSkorRepo.readAllSecureFenceVScore()).scale(scores.sumOfAvgUnscaledScore)
        val confidenceLevelFences = listOf<ConfidenceLevelFence>(
            DataPointCount(vSkorRepo.readAllSecureFenceDataPointCount()),
            StDev(vSkorRepo.readAllSecureFenceStDev()),
            StDevLow(vSkorRepo.readAllSecureFenceStDevLow())
        )
        val confidenceLevel = CalculateConfidenceLevel(
            confidenceLevels = vSkorRepo.readAllSecureConfidenceLevel(),
            fences = confidenceLevelFences
        ).calculate(scores)

        val riskCategory = CalculateRiskCategory(vSkorRepo.readAllSecureRiskCategory())
            .findRiskCategory(scaledScore = score.toDouble(), confidenceLevel = confidenceLevel)
        // If no category matches, riskCategory is the empty name from CalculateRiskCategory, and a
        // result is still returned.
        return CalculatedVSkor(
            score,
            confidenceLevel,
            riskCategory
        )
    }
}
