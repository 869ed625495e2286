/*
 * Does the same stDev lookup and interpolation as StDev but over SecureFenceStDevLow ranges. It
 * takes part only when the chosen confidence level has the LOW type.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels

import android.util.Log
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDevLow

class StDevLow(
    private val secureFences: List<SecureFenceStDevLow>
) : ConfidenceLevelFence {
    override fun calcConfidenceLevel(dataPointCount: Int, stDev: Double): Double {
        // With no fence matching both stDev and count, first throws NoSuchElementException, which
        // calculate catches.
        val secureFence = secureFences
            .filter { it.containsValue(stDev) }
            .first { it.containsDataPointCount(dataPointCount.toDouble()) }
        return secureFence.interpolateConfidenceLevel(stDev)
    }

    override fun supports(type: String): Boolean {
        Log.i("ConfidenceLevelFence", "Default: " + ConfidenceLevelType.LOW)
        Log.i("ConfidenceLevelFence", "Name: " + ConfidenceLevelType.LOW.name)
        Log.i("ConfidenceLevelFence", "Ordinal: " + ConfidenceLevelType.LOW.ordinal)

        // Only LOW matches, so this fence adds nothing when a DEFAULT level is chosen.
        return ConfidenceLevelType.LOW.name.lowercase() == type.lowercase()
    }
}
