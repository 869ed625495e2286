/*
 * Describes a risk class bounded separately by a confidence fence and a vscore fence.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.classifications

data class SecureRiskCategory(
    val id: Int,
    val riskClass: String,
    val minConfidenceLevelFence: Double,
    val maxConfidenceLevelFence: Double,
    val minVscoreFence: Double,
    val maxVscoreFence: Double,
) {
    /**
     * Inclusive on both ends; with fences 0.0 and 0.5, a score of exactly 0.5 matches.
     */
    fun isWithinVscoreRange(score: Double): Boolean =
        score in minVscoreFence..maxVscoreFence

    fun isWithinConfidenceRange(confidence: Double): Boolean =
        confidence in minConfidenceLevelFence..maxConfidenceLevelFence
}
