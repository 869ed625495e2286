/*
 * Picks the risk class whose score range holds the scaled score and whose confidence range holds
 * the confidence level.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.calculation

import android.util.Log
import net.torrerio.sdk.hybrid_core_data.vskor.classifications.SecureRiskCategory

class CalculateRiskCategory (val risks: List<SecureRiskCategory>){


    fun findRiskCategory(scaledScore:Double,confidenceLevel:Double) :String{
        return try {
            // List order decides ties, because the first match wins. If nothing matches, the error
            // is logged and an empty class name is returned.
            val riskID =  risks.filter { it.isWithinVscoreRange(scaledScore) }
            riskID.first { it.isWithinConfidenceRange(confidenceLevel) }.riskClass
        } catch (e: NoSuchElementException) {
            Log.e("ScaledScore", "NoSuchElementException for $scaledScore and $confidenceLevel")
            ""
        }
    }
}
