/*
 * Immutable id-keyed record of string min/max score fences and min/max values.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class FenceVScore(
    val id: Int,
    val minScoreFence: String,
    val maxScoreFence: String,
    val minValue: String,
    val maxValue: String
)
