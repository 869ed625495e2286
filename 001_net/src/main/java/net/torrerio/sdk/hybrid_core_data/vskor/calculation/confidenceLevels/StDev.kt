/*
 * A confidence fence that uses the summed standard deviation. It keeps the secure fences whose
 * value range holds stDev, takes the first of those whose count range also holds the data point
 * count, and interpolates over stDev. Like DataPointCount it supports DEFAULT, so both fences add
 * to the same level.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels

import android.util.Log
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceStDev

class StDev(
    private val secureFences: List<SecureFenceStDev>
) : ConfidenceLevelFence {
    override fun calcConfidenceLevel(dataPointCount: Int, stDev: Double): Double {
        // A fence must match both stDev and the count. When several match, list order decides.
        // With none, first throws, and calculate catches it.
        val secureFence = secureFences
            .filter { it.containsValue(stDev) }
            .first { it.containsDataPointCount(dataPointCount.toDouble()) }
        return secureFence.interpolateConfidenceLevel(stDev)
    }

    override fun supports(type: String): Boolean {
        Log.i("ConfidenceLevelFence", "Default: " + ConfidenceLevelType.DEFAULT)
        Log.i("ConfidenceLevelFence", "Name: " + ConfidenceLevelType.DEFAULT.name)
        Log.i("ConfidenceLevelFence", "Ordinal: " + ConfidenceLevelType.DEFAULT.ordinal)

        // Both sides are lowercased, so a DEFAULT type in any case selects this fence.
        return ConfidenceLevelType.DEFAULT.name.lowercase() == type.lowercase()
    }
}
