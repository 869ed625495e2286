/*
 * Immutable record of string min/max bounds for confidence level, data point count and value.
 */
package net.torrerio.sdk.hybrid_core_data.vskor.entities

data class FenceStDevLow(
    val id: Int,
    val minConfidenceLevelFence: String,
    val maxConfidenceLevelFence: String,
    val minDataPointCount: String,
    val maxDataPointCount: String,
    val minValue: String,
    val maxValue: String
)
