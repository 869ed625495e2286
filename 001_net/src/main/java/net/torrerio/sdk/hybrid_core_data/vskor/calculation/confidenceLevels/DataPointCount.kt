/*
 * A confidence fence that uses only the data point count and ignores stDev. It interpolates a
 * value from the first secure fence whose range holds the count. It takes part only for the
 * DEFAULT level type.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.confidenceLevels

import android.util.Log
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceDataPointCount

class DataPointCount(
    private val secureFences: List<SecureFenceDataPointCount>
) : ConfidenceLevelFence {
    override fun calcConfidenceLevel(dataPointCount: Int, stDev: Double): Double {
        // If no range contains the count, first throws NoSuchElementException, and
        // CalculateConfidenceLevel.calculate turns that into 0.0.
        val secureFence = secureFences.first { it.containsValue(dataPointCount.toDouble()) }
        return secureFence.interpolateConfidenceLevel(dataPointCount.toDouble())
    }

    override fun supports(type: String): Boolean {
        Log.i("ConfidenceLevelFence", "Default: " + ConfidenceLevelType.DEFAULT)
        Log.i("ConfidenceLevelFence", "Name: " + ConfidenceLevelType.DEFAULT.name)
        Log.i("ConfidenceLevelFence", "Ordinal: " + ConfidenceLevelType.DEFAULT.ordinal)

        // Both sides are lowercased, so "default", "Default" and "DEFAULT" all match.
        return ConfidenceLevelType.DEFAULT.name.lowercase() == type.lowercase()
    }
}
