/*
 * Maps an unscaled score to an integer scaled score through the first vskor fence whose range
 * contains it. It logs an error and returns 0 when none does.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation.score

import android.util.Log
import java.util.NoSuchElementException
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureFenceVSkor

class ScaledScore(
    private val vskorFenceList: List<SecureFenceVSkor>
) {
    fun scale(unscaledScore: Double): Int {
        return try {
            // When ranges overlap, the earliest matching fence in the list decides the score.
            vskorFenceList.first { it.containsValue(unscaledScore) }.interpolateScore(unscaledScore)
        } catch (e: NoSuchElementException) {
            Log.e("ScaledScore", "NoSuchElementException for $unscaledScore")
            0
        }
    }
}
