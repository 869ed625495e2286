/*
 * Immutable record linking string confidence-level and vscore bounds to a risk class.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class RiskCategory(
    val id: Int,
    val minConfidenceLevelFence: String,
    val maxConfidenceLevelFence: String,
    val minVscoreFence: String,
    val maxVscoreFence: String,
    val riskClass: String
)
